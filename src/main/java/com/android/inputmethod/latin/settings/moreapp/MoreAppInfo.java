/*
 * Wraps one suggested app's poster data with installed and selected flags. The list adapter reads
 * the title, package name and image URL from the poster, and shows a selected mark when mSelected
 * is true.
 */
package com.android.inputmethod.latin.settings.moreapp;

import com.lantavel.common.remotemodule.core.data.PosterAds;

/**
 * MoreApp info
 */
public class MoreAppInfo {
    public boolean mInstalled = false;
    public boolean mSelected = false;//Defaut is false.
    public PosterAds mSuggestInfo;

    public MoreAppInfo(PosterAds suggest, boolean install, boolean selected) {
        mSuggestInfo = suggest;
        mInstalled = install;
        mSelected = selected;
    }

    public MoreAppInfo() {
        this(null, false, false);
    }

    public MoreAppInfo(PosterAds suggest) {
        this(suggest, false, false);
    }

    @Override
    public String toString() {
        return "suggestInfo: " + mSuggestInfo +
                ", install: " + mInstalled +
                ", selected: " + mSelected;
    }
}
