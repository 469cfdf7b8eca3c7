package com.lantavel.common.uimodule.tip;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 引导提示view的管理器
 * <p>
 * 请注意，tip view的管理全部在主线程中进行, 如果在子线程中进行操作, 内部不进行同步和线程转移, 调用者自行管理
 *
 *
 */
public class TipManager {
	private static final String TAG = TipManager.class.getSimpleName();

	private static TipManager instance = null;

	// 全局的context, 使用applicationContext
	private Context context = null;
	private SharedPreferences prefs = null;

	// 当前安装app的版本
	// 只有versionCode大于上次保存的值, tip才能被重新弹出
	private int versionCode = 0;

	// 保存所有的tip view
	private HashMap tipViews = null;

	// tip的状态监听器
	private ArrayList listeners = null;

	/**
	 * 私有构造函数
	 */
	private TipManager(Context c) {
		// Only the application context is kept, so the singleton does not hold an Activity alive.
		context = c.getApplicationContext();
		prefs = context.getSharedPreferences("tip_manager", Context.MODE_PRIVATE);
		// Read once per process; later updates are seen only after a restart.
		versionCode = getVersionCode(context);
		tipViews = new HashMap();
		listeners = new ArrayList();
		Log.d(TAG, "current version code: " + versionCode);
	}

	/**
	 * 获取TipManager的实例
	 */
	public static TipManager getInstance(Context c) {
		// The first caller's context decides prefs and version code; contexts passed later are
		// ignored.
		if (instance == null) {
			synchronized (TipManager.class) {
				if (instance == null) {
					instance = new TipManager(c);
				}
			}
		}
		return instance;
	}

	// ***********************************************************************//
	// ************************* 以下为使用者的API *******************************//
	//
	// 以下的saveName用于标识不同的tip
	// e.g. "add_to_qq" 代表"添加到qq的引导提示"
	//
	// 其内部的处理过程为:
	// 1. 使用saveName当作键值保存当前的tip是否展示过
	//    增加sharedPreference key:
	//        key_[saveName] -> "1"
	//
	// 2. 同时在sharedPreference里面保存版本信息, isUpdate为true时用于比较
	//    增加sharedPreference key:
	//        key_ver_[saveName] -> versionCode
    //
    // 3. 同时保存在线版本信息
    //    增加sharedPreference key:
    //        key_online_[saveName] -> version
	//
	// ***********************************************************************//
	/**
	 * 只能为view添加一次tipView, 后续的添加将被该方法忽略
	 * <p>
	 * 添加一次Tip提示
	 */
	public void addTipView(Context c, View v, String saveName, Drawable icon) {
		if (tipViews != null) {
			// A dismissed tip stays hidden until the version code rises, as the other overload with
			// update true and online "", the values this one stores.
			if (saveName == null || TextUtils.isEmpty(saveName) || tipViews.containsKey(saveName)) {
				Log.d(TAG, "addTipView: saveName: " + saveName + " is invalid or is already use !!");
				return;
			}
			if (!shouldShowTip(saveName, true, "")) {
				Log.i(TAG, saveName + " is not need tip, ignore it !!");
				return;
			}
			TipItem item = new TipItem(c, v, saveName, true, icon, "");
			tipViews.put(saveName, item);
			// 通知TipView显示状态的更新
			notifyTipStateChange(saveName, true);
		}
	}

	/**
	 * 只能为view添加一次tipView, 后续的添加将被该方法忽略
	 * <p>
	 * 调用removeTipView移除之后, 同一个saveName可以再次添加
	 * <p>
	 * 添加一次Tip提示， 不过需要根据isUpdate及version参数， 进行多次显示
	 */
	public void addTipView(Context c, View v, String saveName, boolean isUpdate, Drawable icon, String version) {
		if (tipViews != null) {
			// A saveName already in use is ignored, not replaced; call removeTipView first to add
			// it again.
			if (saveName == null || TextUtils.isEmpty(saveName) || tipViews.containsKey(saveName)) {
				Log.d(TAG, "addTipView: saveName: " + saveName + " is invalid or is already use !!");
				return;
			}

			// 在显示之前先判断一下有没有必要展示这个提示
			boolean needShowTip = shouldShowTip(saveName, isUpdate, version);
			if (!needShowTip) {
				Log.i(TAG, saveName + " is not need tip, ignore it !!");
				return;
			}

			TipItem item = new TipItem(c, v, saveName, isUpdate, icon, version);
			tipViews.put(saveName, item);
			// 通知TipView显示状态的更新
			notifyTipStateChange(saveName, true);
		}
	}

	/**
	 * 强制删除此saveName对应的tip, 此方法不会记录此次操作
	 * <p>
	 * 删除这个Tip提示, 不显示。这个动作不保存到SharedPreferences
	 */
	public void removeTipView(String saveName) {
		if (tipViews != null) {
			// An unknown or null saveName leaves everything untouched and notifies no listener.
			TipItem item = (TipItem) tipViews.get(saveName);
			if (item != null) {
				if (item.tipView != null) {
					item.tipView.detach();
					// Clearing the drawable after detach drops the icon held by the view.
					item.tipView.setImageDrawable(null);
				}
				tipViews.remove(saveName);
				// 通知TipView显示状态的更新
				notifyTipStateChange(saveName, false);
				return;
			}
		}
	}

	/**
	 * dismissTip(String saveName)
	 * 这个方法会清除此saveName对应的tip, 并记录此次的操作
	 * resetTip(String saveName)
	 * 这个方法会清除此saveName记录的tip信息
	 */

	/**
	 * 永久盖掉这个tip提示, 此次操作会保存到SharedPreferences
	 */
	public void dismissTip(String saveName) {
		// 记录当前的操作, 保存到SharedPreferences
		saveTipState(saveName);
		// 删掉此message
		removeTipView(saveName);
	}

	/**
	 * 重置此saveName标识的tipView的消息记录
	 */
	public void resetTip(String saveName) {
		// Clears only the stored records; a tip already in tipViews stays shown until removed.
		if (prefs != null) {
			prefs.edit()
					.remove(buildKey(KEY_PREFIX_ONE, saveName))
					.remove(buildKey(KEY_PREFIX_VERSION, saveName))
					.remove(buildKey(KEY_PREFIX_ONLINE, saveName))
					.commit();
		}
	}

	/**
	 * 判断是否展示此saveName对应的引导提示
	 *<p>
	 * 判断此saveName对应的引导提示是否需要显示, 此方法仅为提供了判断, 不会将其加入显示列表
	 * 			如果返回为true, 可以调用addTipView来进一步添加这个引导提示
	 * @return true: 需要显示, false: 不需要显示
	 */
	public boolean shouldShowTip(String saveName, boolean isUpdate, String version) {
		if (prefs == null) {
			return false;
		}

		// 首先判断key的存在性, 如果已经存在, 则不再显示
		// 查看key是否存在, 如果存在false, 则保持false; 否则, 设置为true
		boolean needTip = false;
		// Only the presence of the plain key matters; its "1" value is never read.
		if (!prefs.contains(buildKey(KEY_PREFIX_ONE, saveName))) {
			// 如果不存在, 表示这个saveName对应的提示还没有展示
			needTip = true;
		}

		// 如果还不需要显示, 且用户要求更新显示, 则检查版本号
		if (!needTip && isUpdate) {
			// 如果isUpdate设置成了true, 那么应该查询版本号是否变高
			int version_saved = prefs.getInt(buildKey(KEY_PREFIX_VERSION, saveName), versionCode);
			// A missing version key defaults to the current versionCode, so this check never
			// re-shows a tip without a saved version.
			if (versionCode > version_saved) {
				needTip = true;
			}
		}

		// 如果上面的条件都不满足, 还要检查一下在线配置
		// 如果在线配置的值与保存的不同, 则重新弹出tip
		if (!needTip && version != null) {
			String version_be_saved = prefs.getString(buildKey(KEY_PREFIX_ONLINE, saveName), null);
			// A stored null never equals a non-null version, so any version re-shows a tip with no
			// online record. Example: stored "2", passed "3" shows; passing null skips this check.
			if (!version.equals(version_be_saved)) {
				needTip = true;
			}
		}

		return needTip;
	}

	public void addListener(TipStateListener l) {
		if (listeners != null) {
			// Duplicates are ignored, so each listener is notified once per change.
			if (!listeners.contains(l)) {
				listeners.add(l);
			}
		}
	}

	public void removeListener(TipStateListener l) {
		if (listeners != null) {
			listeners.remove(l);
		}
	}

	// ***********************************************************************//
	// ***************************** 以下为内部方法 ***************************//
	//
	// 存储一个saveName对应的展示tip, 该方法内部在使用saveName当作key的时候, 不会检查冲突,
	// 				接口的调用者需要保证saveName在不同的tip message上的唯一性
	//
	// 缺省的存储结构为:
	//     key: "key_saveName" value: "1"
	// 内部还提供了多种不同的存储结构, <prefix>_saveName 前面不同的prefix, 代表其value代表的不同的含义
	// 不建议使用的客户去读取这些值
	//
	// ***********************************************************************//
	/**
	 * 保存点击行为, 此行为会导致记录在SharedPreferences, 以后tip将不会再显示
	 * 1. key: "key_saveName" value: "1"
	 * 2. key: "key_ver_saveName" value: versionCode
	 * 3. key: "key_online_saveName" value: online
	 */
	private void saveTipState(String saveName) {
		if (prefs != null) {
			// Reads the live item, so dismissTip must save before removeTipView; once the item is
			// removed nothing is written.
			TipItem item = (TipItem) tipViews.get(saveName);
			if (item != null) {
				// The current versionCode and the item's online value become the baselines
				// shouldShowTip compares against later.
				prefs.edit()
						.putString(buildKey(KEY_PREFIX_ONE, saveName), "1")
						.putInt(buildKey(KEY_PREFIX_VERSION, saveName), versionCode)
						.putString(buildKey(KEY_PREFIX_ONLINE, saveName), item.online)
						.commit();
			}
		}
	}

	/**
	 * 保存点击行为时需要使用的键值
	 */
	private static final String KEY_PREFIX_ONE = "key_";
	/**
	 * 保存点击行为时, 显示的当前版本
	 */
	private static final String KEY_PREFIX_VERSION = "key_ver_";
	/**
	 * 保存点击行为时, 显示的tip在线版本信息
	 */
	private static final String KEY_PREFIX_ONLINE = "key_online_";

	private String buildKey(String prefix, String saveName) {
		// Plain concatenation, e.g. ("key_ver_", "a") gives "key_ver_a".
		return prefix + saveName;
	}

	/**
	 * 获取app的版本号
	 */
	private int getVersionCode(Context c) {
		// Stays 1 when the context, package manager or package lookup is missing or fails;
		// exceptions are swallowed.
		int code = 1;
		if (c != null) {
			PackageManager pm = c.getPackageManager();
			if (pm != null) {
				try {
					String packageName = c.getPackageName();
					PackageInfo pi = pm.getPackageInfo(packageName, 0);
					code = pi.versionCode;
				}
				catch (Exception e) {
				}
			}
		}
		return code;
	}

	private void notifyTipStateChange(String saveName, boolean addOrRemove) {
		if (listeners != null) {
			TipStateListener l = null;
			// Listeners run in the order they were added; null entries are skipped.
			for (Iterator itor = listeners.iterator(); itor.hasNext(); ) {
				l = (TipStateListener) itor.next();
				if (l != null) {
					l.onTipStateChange(saveName, addOrRemove);
				}
			}
		}
	}
}
