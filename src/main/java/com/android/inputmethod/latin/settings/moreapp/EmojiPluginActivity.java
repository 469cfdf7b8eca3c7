/*
 * Lists emoji style plugins. Two built-in styles, default and kitkat, are merged by priority into
 * the remote list. The style saved under pref_key_emoji_style is marked selected. Tapping an entry
 * either applies its style or opens it in the store. beforeFetchData builds the built-in entries,
 * and afterFetchData inserts them each time the container refreshes its list.
 */
package com.android.inputmethod.latin.settings.moreapp;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.android.inputmethod.b.EmojiManager;
import com.android.inputmethod.latin.LatinApplication;
import com.android.inputmethod.latin.utils.StatsUtils;
import com.privirix.theme.whiteblue.R.drawable;
import com.privirix.theme.whiteblue.R.string;
import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.lantavel.common.remotemodule.core.drawable.ResourceHelper;

import java.util.ArrayList;

public class EmojiPluginActivity extends AbsMoreAppActivity{
	
	private static final String TAG = EmojiPluginActivity.class.getSimpleName();

	private ArrayList mLocalInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The list is created before super.onCreate, which starts the container. The container's
		// beforeFetchData callback appends to this list, so the list must exist first.
		mLocalInfo = new ArrayList();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLocalInfo != null) {
			mLocalInfo.clear();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatsUtils.postActivityOpenEvent(this, TAG);
	}
	
	@Override
	protected String getAppId() {
		return LatinApplication.getEmojiPluginId();
	}
	@Override
	protected void beforeFetchData() {
		Resources res = getResources();
		//add default emoji plugin
		MoreAppInfo local = new MoreAppInfo();
		PosterAds suggest = new PosterAds();
		suggest.title = res.getString(string.emoji_style_default_title);
		suggest.packageName = "default";
		local.mSuggestInfo = suggest;
		mLocalInfo.add(local);
		//add KITKAT plugin
		MoreAppInfo kitkat = new MoreAppInfo();
		PosterAds kitkatSuggest = new PosterAds();
		kitkatSuggest.title = res.getString(string.emoji_style_kitkat_title);
		kitkatSuggest.packageName = "kitkat";
		kitkatSuggest.imageUrl = ResourceHelper.buildUrl(drawable.default_emoji_preview_img, "drawable", getPackageName());
		kitkat.mSuggestInfo = kitkatSuggest;
		mLocalInfo.add(kitkat);
		
	}
	@Override
	protected void afterFetchData() {
		//add local plugin 
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(EmojiPluginActivity.this);
		// When no style has been saved, kitkat is the entry marked selected.
		String style = settings.getString("pref_key_emoji_style", "kitkat");
		//insert to remote list
		if (mLocalInfo != null && mAdsMoreContainer.getMoreAppData() != null) {
			ArrayList data = mAdsMoreContainer.getMoreAppData();
			// Each local item goes before the last remote item with equal priority, else after the
			// last with higher priority, or at the front if none qualifies. With priorities [5,3,1],
			// a local 3 gives [5,3L,3,1] and a local 6 gives [6L,5,3,1].
			for (int m = 0; m < mLocalInfo.size(); m++) {
				boolean inserted = false;
				for (int i = data.size() - 1; i >= 0; i--) {
					if (((MoreAppInfo)mLocalInfo.get(m)).mSuggestInfo.priority <= ((MoreAppInfo) data.get(i)).mSuggestInfo.priority) {
						data.add(((MoreAppInfo)mLocalInfo.get(m)).mSuggestInfo.priority < ((MoreAppInfo) data.get(i)).mSuggestInfo.priority ? i + 1 : i, mLocalInfo.get(m));
						inserted = true;
						break;
					}
				}
				if (!inserted) {
					data.add(0,mLocalInfo.get(m));
				}
			}
		}
		// This runs even when no remote list exists, because checkSelected checks for that itself.
		checkSelected(style);
	}

	@Override
	protected void clickItem(MoreAppInfo info) {
		// Nothing happens, not even a stats event, when the plugin id gives no package name.
		String pluginId = info.mSuggestInfo.packageName;
		String pkgName = PackageHelper.parsePackage(pluginId);
		String launchPkg = null;
		if (pkgName != null) {
			// Built-in styles and installed plugin packages are applied immediately. Anything else
			// sends the user to the store.
			if (isLocalPlugin(pkgName) || PackageHelper.isInstalled(this, pkgName) ) {
				EmojiManager.getInstance().setStyle(pkgName);
				EmojiManager.getInstance().markAdsShown(pkgName);
				checkSelected(pkgName);
				mListView.updateView();
			} else {
				launchPkg = pkgName;
				PackageHelper.openInStore(this, pluginId, getPackageName(), TAG);
			}
			// launchPkg stays null when a style was applied. This lets the event tell an applied
			// style from a store visit.
			StatsUtils.postEmojiPluginClickEvent(this, pkgName, launchPkg);
		}
	}
	
	private void checkSelected(final String style) {
		if (mAdsMoreContainer.getMoreAppData() != null) {
			for (int i = 0; i < mAdsMoreContainer.getMoreAppData().size(); i++) {
				MoreAppInfo info = (MoreAppInfo) mAdsMoreContainer.getMoreAppData().get(i);
				if (info != null) {
					String pkg = PackageHelper.parsePackage(info.mSuggestInfo.packageName);
					// Only entries whose parsed package equals the style are flagged. Each entry
					// posts an event such as "kitkat:true".
					if (style.equals(pkg)) {
						info.mSelected = true;
					} else {
						info.mSelected = false;
					}
					StatsUtils.postEmojiInstallInfoEvent(getApplicationContext(), pkg + ":" + info.mSelected);
				}
			}
		}
	}
	
	private boolean isLocalPlugin(String pkgName) {
		// Both are the package names given to the built-in entries in beforeFetchData.
		return "default".equals(pkgName) || "kitkat".equals(pkgName);
	}
}
