package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.ViewGroup;

import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.SuggestList;
import com.lantavel.common.remotemodule.core.data.ThemeItem;

import java.util.ArrayList;

/**
 * Callbacks from theme fragments to the hosting screen: item clicks, selection, loading progress,
 * sizing and ad binding.
 */
public interface ThemeViewListener {
    void onRefresh();
    void onItemClicked(String url);
    void onItemChecked(String url, boolean checked);
    void onThemeSelected(ThemeItem itemInfo);
    void onListLoaded(ArrayList itemInfos);
    void onSizeChanged(int height, int adsAreaHeight);
    void onDataLoaded();
    void onTimeUpdated(long totalTime);
    void onDownloadStarted(String url);
    ThemeItem findTheme(String url);
    void bindPoster(AdsItemHolder holder, AdsInfo adsItem, com.j.a.b.f.a_2 loadingListener);
    void showAd(ViewGroup container, SuggestList suggestList);
    void loadAd(ViewGroup container, SuggestList suggestList, com.j.a.b.f.a_2 loadingListener);
}
