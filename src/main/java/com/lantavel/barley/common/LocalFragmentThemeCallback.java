/*
 * Feeds the local theme tab. It builds a ThemeItem for each theme package the fragment asks about
 * and counts those items in ThemeActivity's mInstalledOnlineThemeNumTempo. Ad binding,
 * configuration, fetch status and theme clicks are forwarded to the activity. The counter is reset
 * on each configuration pass and raised once for each item created afterwards.
 */
package com.lantavel.barley.common;

import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.SuggestList;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.ResourceHelper;
import com.lantavel.common.remotemodule.ui.themestyle.AdsItemHolder;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeViewListener;
import com.lantavel.common.utils.ResourceLoader;

class LocalFragmentThemeCallback implements ThemeViewListener {
    final ThemeActivity outer;

    LocalFragmentThemeCallback(ThemeActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public void onBindAds(AdsItemHolder adsitemholder, AdsInfo adsinfo,
            ImageLoadingListener options) {
        outer.compatLocalFragmentBindAds(adsitemholder, adsinfo, options);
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
        // Resetting before the fragment is configured makes the counter cover only items created
        // since this pass; two items created afterwards leave it at 2.
        outer.mInstalledOnlineThemeNumTempo = 0;
        outer.applyItemConfig(outer.mLocalThemeFragment);
        outer.compatLocalFragmentConfig();
    }

    @Override
    public void onPosterClick(String s) {

    }

    @Override
    public void onThemeFetchNoData() {
    }

    @Override
    public ThemeItem createInstalledThemeItem(String s) {
        ThemeItem theme = null;
        // A null package yields null and leaves the counter unchanged.
        if(s != null){
            // The name and preview come from the theme package's own resources: its app_name
            // string and a drawable chosen by resolvePreviewRes.
            String appName = ResourceLoader.loadString(outer, "app_name", s);
            String previewUri = ResourceHelper.buildUrl(outer.resolvePreviewRes(s), "drawable", s);
            theme = new ThemeItem(previewUri, s, appName);

            theme.install = true;
            // The item is marked used when the package equals the activity's mCurrentTheme,
            // compared with TextUtils.equals.
            theme.used = TextUtils.equals(outer.mCurrentTheme, s);
            theme.internal = false;

            outer.mInstalledOnlineThemeNumTempo = outer.mInstalledOnlineThemeNumTempo + 1;
        }

        return theme;
    }

    @Override
    public void onApplySuggestPosterPolicy(ArrayList arraylist) {
    }

    @Override
    public void onThemeListFetchStatus(String s) {
        outer.compatLocalFragmentThemeListFetchStatusStat(s);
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
        outer.localFragmentThemeClick(theme);
    }
}
