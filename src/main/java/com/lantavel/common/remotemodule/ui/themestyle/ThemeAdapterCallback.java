/*
 * Declares the callbacks ThemeListAdapter2 forwards to: requests to load, prepare and bind ads,
 * theme cover clicks, poster keyword clicks and preview image load results.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.ViewGroup;

import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.SuggestList;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public interface ThemeAdapterCallback {
    void onAdsShown(ViewGroup container, SuggestList suggestList, ImageLoadingListener loadingListener);

    void onAdBound(AdsItemHolder holder, AdsInfo info, ImageLoadingListener loadingListener);

    void onThemeClick(ThemeItem item);

    void onKeywordClick(String keyword);

    /**
     * The adapter passes true after a timed load completes and false after a retryable failure.
     */
    void onLoadingResult(String url, boolean cached);

    void onAdsPrepared(ViewGroup container, SuggestList suggestList);
}
