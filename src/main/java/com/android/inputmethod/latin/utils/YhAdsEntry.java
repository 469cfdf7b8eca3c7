package com.android.inputmethod.latin.utils;

/**
 * A gift ("yh") ad entry of the toolbar's gift button and the menu's app slot: tapping the
 * button opens the ad it stands for. The keyboard holds none unless an ad source supplies one.
 */
public interface YhAdsEntry {
    void onClickAds();
}
