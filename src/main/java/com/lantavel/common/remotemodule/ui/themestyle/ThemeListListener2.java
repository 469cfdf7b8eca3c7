/*
 * Callbacks a theme list sends to its host: the current theme package, a theme change with a
 * firstTheme flag, an ad holder to bind, a theme's data, and requests to add filter views for a
 * SuggestList into a parent, with or without an image loading listener.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.ViewGroup;

import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.SuggestList;
import com.lantavel.common.remotemodule.core.data.ThemeItem;

public interface ThemeListListener2 {
    public abstract void onCurrentTheme(String currentPkgName);
    public abstract void onThemeChanged(String themePackageName, boolean firstTheme);
    public abstract void onAdsItemBound(AdsItemHolder holder,
                                        final AdsInfo adsInfo, com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayOptions);
    public abstract void setThemeData(ThemeItem themeData);
    public abstract void addThemeFilterViewWithLoader(final ViewGroup parent,
                                                final SuggestList suggestList, com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayOptions);
    public abstract void addThemeFilterView(final ViewGroup parent, final SuggestList suggestList);
}
