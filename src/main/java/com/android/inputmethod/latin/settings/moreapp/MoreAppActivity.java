/*
 * Serves the more-app list screen: it posts an open event on each resume, supplies the app id used
 * to fetch the list, and trims the fetched list when no app market is available. A tap on an item
 * launches the package if it is installed and otherwise opens it in the store, then posts a click
 * event saying which of the two happened.
 */
package com.android.inputmethod.latin.settings.moreapp;

import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.android.inputmethod.latin.LatinApplication;
import com.android.inputmethod.latin.utils.StatsUtils;

/**
 * More app view activity.
 */
public class MoreAppActivity extends AbsMoreAppActivity {
    private static final String TAG = MoreAppActivity.class.getSimpleName();


    @Override
    public void onResume() {
        super.onResume();
        StatsUtils.postActivityOpenEvent(this, TAG);
    }


    @Override
    protected String getAppId() {
        return LatinApplication.getMoreAppId();
    }

    @Override
    protected void beforeFetchData() {

    }

    @Override
    protected void afterFetchData() {
        // When no market is available, the first entry whose package is a market package is
        // removed, and any later ones stay; for entries [A, market, B] the loop stops at index 1
        // and the list becomes [A, B].
        if (!PackageHelper.isMarketAvailable(this)) {
            int haveGooglePlayIdx = -1;
            for (int i = 0; i < mAdsMoreContainer.getMoreAppData().size(); i++) {
                MoreAppInfo item = (MoreAppInfo) mAdsMoreContainer.getMoreAppData().get(i);
                if (item != null && item.mSuggestInfo != null) {
                    if (PackageHelper.isMarketPackage(item.mSuggestInfo.packageName)) {
                        haveGooglePlayIdx = i;
                        break;
                    }
                }
            }
            if (-1 != haveGooglePlayIdx) {
                mAdsMoreContainer.getMoreAppData().remove(haveGooglePlayIdx);
            }
        }
    }

    @Override
    protected void clickItem(MoreAppInfo item) {
        // Only one of install and uninstall ends up set to openType, which tells the stats event
        // whether the tap launched an installed app or opened the store.
        String install = null;
        String uninstall = null;
        String packageName = item.mSuggestInfo.packageName;
        String openType = PackageHelper.parsePackage(packageName);
        if (PackageHelper.isInstalled(this, packageName)) {
            PackageHelper.launchApp(this, packageName);
            uninstall = openType;
        } else {
            PackageHelper.openInStore(this, packageName, getPackageName(), TAG);
            install = openType;
        }
        StatsUtils.postMoreAppClickEvent(this, openType, install, uninstall);
    }
}
