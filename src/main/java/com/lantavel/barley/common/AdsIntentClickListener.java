package com.lantavel.barley.common;

import android.view.View;

import com.lantavel.common.util.AppInfo;

class AdsIntentClickListener implements View.OnClickListener {
    final MainActivity outer;

    AdsIntentClickListener(MainActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until the setup intent exists. The two ad ids are put on the stored
        // intent itself, so any later use of it carries them too.
        if(outer.mSetupActivityIntent != null){
            outer.mSetupActivityIntent.putExtra("fbadsid", AdsConfig.bannerNativeAdId);
            outer.mSetupActivityIntent.putExtra("adsid", AdsConfig.adsId);
            AppInfo.startActivitySafely(outer, outer.mSetupActivityIntent);
        }

    }
}
