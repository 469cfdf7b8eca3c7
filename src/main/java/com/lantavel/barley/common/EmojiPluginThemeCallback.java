/*
 * Drives the emoji plugin screen's theme list for EmojiPluginActivity. onFragmentConfig sets up
 * the activity's themeContent (frame, loading and error drawables, flags, scale, title colours and
 * a poster URL built from the EMOJI_PLUGIN_APPID metadata) and refreshes it last. Theme and poster
 * clicks either act on an installed package or open it in the store, and the poster policy drops
 * at most one matching poster. Fetch statistics are only logged, and ad and suggest binding do
 * nothing.
 */
package com.lantavel.barley.common;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.lantavel.common.remotemodule.core.data.SuggestList;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.lantavel.common.remotemodule.core.url.ListUrls;
import com.lantavel.common.remotemodule.ui.themestyle.AdsItemHolder;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeFragment;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeViewListener;
import com.lantavel.common.util.AppInfo;

class EmojiPluginThemeCallback implements ThemeViewListener {

    final EmojiPluginActivity activity;

    EmojiPluginThemeCallback(EmojiPluginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBindAds(AdsItemHolder holder, AdsInfo info, ImageLoadingListener options) {

    }

    @Override
    public void onBindSuggest(ViewGroup holder, SuggestList info, ImageLoadingListener options) {

    }

    @Override
    public void onBindSuggestView(ViewGroup holder, SuggestList chargeScreenInfo) {

    }

    @Override
    public void onFragmentConfig() {
        Resources res = activity.getResources();

        Drawable defaultRemoteFrameDrawable = null;
        // With the new layout no frame drawable is loaded, so both frame slots passed to
        // setDrawables5 receive null.
        if(!ThemeFragment.useNewLayout){
            defaultRemoteFrameDrawable = res.getDrawable(R.drawable.theme_item_shadow_bk);
        }

        activity.themeContent.showMessage(activity.getThemeName(), 20);

        // The app id for the poster URL comes from AppInfo.getMetaData under the
        // EMOJI_PLUGIN_APPID key, with "no_use" as the last argument.
        String posterRequestUrl = ListUrls.adsUrlForApp(AppInfo.getMetaData(activity.getApplicationContext(), "EMOJI_PLUGIN_APPID", "no_use"));
        activity.themeContent.setEmojiUrl(posterRequestUrl);
        activity.themeContent.setDrawables5(defaultRemoteFrameDrawable, defaultRemoteFrameDrawable, null,
                res.getDrawable(R.drawable.ic_loading),
                res.getDrawable(R.drawable.ic_load_error));

        activity.themeContent.applyFlags(true, true, true);

        activity.themeContent.setScale(2.56f, 1.45f);


        activity.themeContent.setDrawables4(
                res.getDrawable(R.drawable.new_remote_item_click_background),
                res.getDrawable(R.drawable.remote_list_item_selected_line),
                res.getDrawable(R.drawable.new_remote_item_title_background),
                res.getDrawable(R.drawable.download_icon_normal));

        activity.themeContent.setSize(activity.selectedTitleColor, activity.unselectedTitleColor);
        String currentTheme = ThemeSettings.getCurrentTheme(activity.getApplicationContext());
        // The saved current theme is set as the filter before refresh so the refreshed list uses
        // it; a null or empty saved value skips this step.
        if (!TextUtils.isEmpty(currentTheme)) {
            activity.themeContent.onFilterChanged(currentTheme);
        }

        // refresh comes after all the setters, so the list is drawn with the full configuration.
        activity.themeContent.refresh();

    }

    @Override
    public void onUrlFetchResult(String url, boolean isSuccess) {
        Log.d("EmojiPluginActivity", "url: isSuccess=" + isSuccess);
    }

    @Override
    public void onThemeImgFetchStat(int fetchTime, int successPre) {
        Log.d("EmojiPluginActivity", "ThemeImgFetchStat: fetchTime" + fetchTime + ", successPre=" + successPre);
    }

    @Override
    public void onThemeListFetchTime(long fetchTime) {
        Log.d("EmojiPluginActivity", "ThemeListFetchTime: " + fetchTime);
    }

    @Override
    public void onThemeListFetchStatus(String fetchStatus) {
        Log.d("EmojiPluginActivity", "ThemeListFetchStatus: " + fetchStatus);
    }

    @Override
    public void onThemeFetchNoData() {
        Log.d("EmojiPluginActivity", "onCompatFragmentThemeFetchNoData");

    }

    @Override
    public void onThemeClick(ThemeItem item) {

        // Items without a package are dropped before anything is logged, saved or opened.
        if (item == null || item.pkg == null) {
            return;
        }
        Log.d("EmojiPluginActivity", "theme click: " + item.pkg);

        String pkg = item.pkg;

        // An installed theme becomes the current one: it is saved, the filter is moved to it, and
        // the preview tag is "emojiinstalled:" plus the package, e.g. "emojiinstalled:a.b" for
        // package a.b. Otherwise the store page opens and the tag starts with "emojinoinstall:".
        if (PackageHelper.isInstalled(activity, pkg)) {
            ThemeSettings.saveCurrentTheme(activity.getApplicationContext(), pkg);
            activity.themeContent.onFilterChanged(pkg);
            activity.showKeyboardPreview("emojiinstalled:" + pkg, "emojiplugin");
        } else {
            String source = "keyboard7_emojiplugin";
            PackageHelper.openInStore(activity.getApplicationContext(), pkg, activity.packageName, source);
            activity.showKeyboardPreview("emojinoinstall:" + pkg, "emojiplugin");

        }
    }

    @Override
    public void onPosterClick(String posterPkg) {

        if (posterPkg == null) {
            return;
        }

        Log.d("EmojiPluginActivity", "poster click: " + posterPkg);

        // An installed poster app is launched. Otherwise its store page opens, with this app's
        // package name taken from the application context rather than from activity.packageName.
        if (PackageHelper.isInstalled(activity, posterPkg)) {

            PackageHelper.launchApp(activity, posterPkg);

        } else {
            String source = "keyboard7_emojiplugin";
            PackageHelper.openInStore(activity, posterPkg, activity.getApplicationContext().getPackageName(), source);
        }
    }

    @Override
    public ThemeItem createInstalledThemeItem(String pkg) {
        // No installed-theme items are built on this screen; any package yields null.
        return null;
    }

    @Override
    public void onApplySuggestPosterPolicy(ArrayList posterInfoList) {
        // Elements are read as PosterAds, so the list must hold only that type or nulls. A null
        // list is left untouched.
        if (posterInfoList != null) {

            // drop the first poster that points to this package
            Iterator<PosterAds> iterator = posterInfoList.iterator();
            while (iterator.hasNext()) {
                PosterAds posterAds = iterator.next();
                if (posterAds != null) {
                    String pkg = PackageHelper.parsePackage(posterAds.clickUrl);
                    if (TextUtils.equals(pkg, "com.cleanmaster.mguard")) {
                        // Removing through the list and then leaving the loop at once means the
                        // iterator is never advanced after the change, and it limits removal to
                        // the first match.
                        posterInfoList.remove(posterAds);
                        break;
                    }
                }
            }
        }

    }
}
