/*
 * Shows a list of themes in a tab: the bundled themes are loaded at once, and a theme scan is
 * requested through the theme manager after a short delay. A main-thread handler, registered as a
 * theme manager listener, adds each found package to the list and counts it. When the
 * scan-finished message arrives, the handler reports the count to stats, stores it in default
 * shared preferences, resets the counter and sets mFirstScan. Install and uninstall events change
 * the list only after that. onDestroy releases the list, cancels any scan and unregisters the
 * handler.
 */
package com.android.inputmethod.latin.settings.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.android.inputmethod.latin.utils.PublishUtils;
import com.android.inputmethod.latin.utils.StatsUtils;
import com.android.inputmethod.latin.utils.ThemeUtils;
import com.android.keyboard.theme.ThemeManager;
import com.privirix.theme.whiteblue.R;
import com.app.res.ResourceIds;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeListView;

import java.util.ArrayList;

public class LocalContainer extends TabContainer {

	/**
	 * Delay in milliseconds before the queued scan request runs.
	 */
	private static final long FIRST_SCAN_DELAY = 500;
	private static final String TAG = "Theme-Local";

	private static final int MSG_FIRST_SCAN = 100;

	private Handler mUIHandler = null;
	boolean mFirstScan = false;
	private ThemeListView mThemeListView = null;

	/**
	 * Packages reported during the current scan; cleared to zero when the finish message is
	 * handled.
	 */
	int mThemeInstalledNum = 0;

	public LocalContainer(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public LocalContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LocalContainer(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mFirstScan = false;
		// Uses the inherited mContext, not the parameter, so the superclass constructor must
		// already have set it.
		mUIHandler = new Handler(mContext.getMainLooper(),
				new Handler.Callback() {

					@Override
					public boolean handleMessage(Message msg) {
						// A failure while handling a message is printed, and the message is then
						// reported as unhandled by returning false.
						try {
							switch (msg.what) {
								case MSG_FIRST_SCAN:
									postScanTheme();
									return true;
								// a theme package was found by the scan
								case 10001:
									if (msg.obj != null) {
										onUIScanThemePkg((ThemeItem) msg.obj);
										StatsUtils.postOnlineThemeInstallEvent(
												getContext(),
												((ThemeItem) msg.obj).pkg);
										mThemeInstalledNum++;
									}
									return true;
								// the scan has finished
								case 10002:
									StatsUtils.postOnlineThemeInstalledNumEvent(
											getContext(),
											mThemeInstalledNum + "");
									// The count is saved before it is reset, and mFirstScan turns
									// on only after the save.
									saveOnlineInstalledNum(mThemeInstalledNum);
									mThemeInstalledNum = 0;
									mFirstScan = true;
									return true;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						return false;
					}
				});
		ThemeManager.getInstance(mContext).addListener(mUIHandler);
	}

	final void onUIScanThemePkg(ThemeItem item) {
		if (item != null) {
			mThemeListView.addTheme(item);
		}
	}

	@Override
	public void onCreate() {
		Resources resources = getResources();
		Drawable lodingImg = resources.getDrawable(R.drawable.ic_loading);
		Drawable loadErrorImg = resources
				.getDrawable(R.drawable.ic_load_error);
		Drawable loadingBk = PublishUtils.isRelease(mContext) ?
				resources.getDrawable(R.drawable.theme_activity_img_loading_bk) :
				resources.getDrawable(R.drawable.theme_activity_img_loading_bk_preview);

		mThemeListView = (ThemeListView) findViewById(ResourceIds.theme_list);
		mThemeListView.setLoadingDrawables(loadingBk, lodingImg, loadErrorImg);
		mThemeListView.setNeedInstalled(true);
		mThemeListView.setNeedTitle(true);

		ArrayList themes = ThemeUtils.getInteralThemeList(mContext);
		mThemeListView.setThemeInfoList(themes);
		themes.clear();

		// A scan is queued while no scan has finished or the list is empty. Removing any pending
		// request first keeps at most one queued. For example, entering at 0 ms and again at 300
		// ms gives a single scan at 800 ms.
		if (!mFirstScan || mThemeListView.getItemCount() <= 0) {
			mUIHandler.removeMessages(MSG_FIRST_SCAN);
			mUIHandler.sendEmptyMessageDelayed(
					MSG_FIRST_SCAN, FIRST_SCAN_DELAY);
		}
	}

	@Override
	public void onDestroy() {
		if (mThemeListView != null) {
			mThemeListView.release();
			mThemeListView = null;
		}
		ThemeManager.getInstance(mContext).cancelScan();
		ThemeManager.getInstance(mContext).removeListener(mUIHandler);
	}

	@Override
	public void onScrollIn() {
		// The list is null after onDestroy, so no scan is queued then.
		if (mThemeListView != null &&
				(!mFirstScan || mThemeListView.getItemCount() <= 0)) {
			mUIHandler.removeMessages(MSG_FIRST_SCAN);
			mUIHandler.sendEmptyMessageDelayed(MSG_FIRST_SCAN, FIRST_SCAN_DELAY);
		}
	}

	@Override
	public void setCurrentTheme(String theme) {
		if (mThemeListView != null) {
			mThemeListView.setCurrentTheme(theme);
		}
	}

	@Override
	public void themeInstalled(String pkg) {
		// Events that arrive before the first scan finishes are dropped. The scan results are
		// expected to cover those packages.
		if (mFirstScan && mThemeListView != null) {
			themeInstalled(mThemeListView, pkg, true);
		}
	}

	@Override
	public void themeUninstall(String pkg) {
		if (mFirstScan && mThemeListView != null) {
			themeUninstall(mThemeListView, pkg, true);
		}
	}

	final void postScanTheme() {
		ThemeManager.getInstance(mContext).requestScan(false);
	}

	final void saveOnlineInstalledNum(int num) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
		// commit writes the value synchronously before returning.
		sp.edit().putInt("pref_key_onlinetheme_installed_num", num).commit();
	}

	/**
	 * Returns the count from the last finished scan, or 0 if no scan has finished yet.
	 */
	public static int getOnlineInstalledNum(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getInt("pref_key_onlinetheme_installed_num", 0);
	}
}
