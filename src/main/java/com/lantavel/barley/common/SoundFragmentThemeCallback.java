/*
 * Links the sound tab's fragment to ThemeActivity. Configuration and theme clicks go to activity
 * methods, while every other ThemeViewListener event (ads, suggest lists, posters, poster policy
 * and fetch statistics) is ignored. The callback holds only the outer activity reference.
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

class SoundFragmentThemeCallback implements ThemeViewListener {
    final ThemeActivity outer;

    SoundFragmentThemeCallback(ThemeActivity parent) {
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
        // The common item settings are applied to mSoundFragment first, then the sound-specific
        // configuration runs.
        outer.applyItemConfig(outer.mSoundFragment);
        outer.compatSoundFragmentConfig();
    }

    @Override
    public void onPosterClick(String s) {
    }

    @Override
    public void onThemeFetchNoData() {
    }

    /**
     * No installed-theme items are built here; any package yields null.
     */
    @Override
    public ThemeItem createInstalledThemeItem(String s) {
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
        // Clicks are passed to soundFragmentThemeClick unchanged, including a null theme.
        outer.soundFragmentThemeClick(theme);
    }
}
