/*
 * Links the wallpaper tab's fragment to ThemeActivity. Configuration and theme clicks call the
 * matching activity methods, while ad binding, suggest lists, posters, the poster policy and fetch
 * statistics do nothing.
 */
package com.lantavel.barley.common;

import android.view.ViewGroup;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.SuggestList;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.ui.themestyle.AdsItemHolder;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeViewListener;

class WallpaperThemeCallback implements ThemeViewListener {
    final ThemeActivity outer;

    WallpaperThemeCallback(ThemeActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public void onBindAds(AdsItemHolder adsitemholder, AdsInfo adsinfo,
            ImageLoadingListener options) {
    }

    @Override
    public void onBindSuggest(ViewGroup viewgroup, SuggestList suggestlist,
            ImageLoadingListener options) {
    }

    @Override
    public void onBindSuggestView(ViewGroup viewgroup, SuggestList suggestlist) {
    }

    @Override
    public void onFragmentConfig() {
        // The shared item settings are applied to mWallPaperFragment before the wallpaper-specific
        // step in compatWallpaperFragmentConfig.
        outer.applyItemConfig(outer.mWallPaperFragment);
        outer.compatWallpaperFragmentConfig();
    }

    @Override
    public void onPosterClick(String s) {

    }

    @Override
    public void onThemeFetchNoData() {
    }

    @Override
    public ThemeItem createInstalledThemeItem(String s) {
        // Always null, so this callback creates no installed wallpaper items.
        return null;
    }

    @Override
    public void onApplySuggestPosterPolicy(ArrayList arraylist) {


    }

    @Override
    public void onThemeListFetchStatus(String s) {

    }

    @Override
    public void onUrlFetchResult(String s, boolean flag) {

    }

    @Override
    public void onThemeImgFetchStat(int fetchTime, int successPre) {

    }

    @Override
    public void onThemeListFetchTime(long l) {

    }

    @Override
    public void onThemeClick(ThemeItem theme) {
        // The clicked item is passed on as is, without the null check used by the emoji plugin's
        // callback.
        outer.wallpaperFragmentThemeClick(theme);
    }
}
