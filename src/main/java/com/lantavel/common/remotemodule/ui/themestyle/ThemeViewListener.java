/*
 * Host-side callbacks for the theme fragments, covering configuration after view creation, poster
 * and theme clicks, fetch results and timing, creation of installed theme items, and binding of
 * ads and suggest views with image loading listeners. ThemeFragment.onCreateView calls
 * onFragmentConfig once createView has returned.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.ViewGroup;

import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.SuggestList;
import com.lantavel.common.remotemodule.core.data.ThemeItem;

import java.util.ArrayList;

public interface ThemeViewListener {
    void onFragmentConfig();
    void onPosterClick(String url);
    void onUrlFetchResult(String url, boolean checked);
    void onThemeClick(ThemeItem itemInfo);
    void onApplySuggestPosterPolicy(ArrayList itemInfos);
    void onThemeImgFetchStat(int height, int adsAreaHeight);
    void onThemeFetchNoData();
    void onThemeListFetchTime(long totalTime);
    void onThemeListFetchStatus(String url);
    ThemeItem createInstalledThemeItem(String url);
    void onBindAds(AdsItemHolder holder, AdsInfo adsItem, com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener);
    void onBindSuggestView(ViewGroup container, SuggestList suggestList);
    void onBindSuggest(ViewGroup container, SuggestList suggestList, com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener);
}
