/*
 * Launches ThemeActivity's setup intent on click, first adding the two banner ad ids from AdIds as
 * extras; nothing happens while that intent is null.
 */
package com.lantavel.barley.common;

import android.view.View;

import com.lantavel.common.util.AppInfo;

class AdsIntentClickListener implements View.OnClickListener {
    final ThemeActivity outer;

    AdsIntentClickListener(ThemeActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public void onClick(View view) {
        // The extras go into the activity's shared intent on every click, so repeat clicks
        // overwrite the same two keys.
        if(outer.mSetupActivityIntent != null){
            outer.mSetupActivityIntent.putExtra("fbadsid", AdIds.bannerNativeAdId);
            outer.mSetupActivityIntent.putExtra("adsid", AdIds.bannerNativeAmAdId);
            AppInfo.startActivitySafely(outer, outer.mSetupActivityIntent);
        }

    }
}
