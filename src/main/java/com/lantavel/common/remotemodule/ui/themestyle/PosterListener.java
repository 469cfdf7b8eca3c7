/*
 * Callbacks through which PosterPagerAdapter hands ad containers and suggest lists to the host for
 * loading and showing, and reports poster clicks.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.ViewGroup;

import com.lantavel.common.remotemodule.core.data.SuggestList;

public interface PosterListener {
    void showAd(ViewGroup container, SuggestList suggestList);
    void loadAd(ViewGroup container, SuggestList suggestList, com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener);
    void onPosterClicked(String url);
}
