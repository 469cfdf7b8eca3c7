package com.android.common.inbuymodule;

import android.view.View;

/**
 * AdMob banner events of a BannerAdController: an open (the user tapped the ad) hides the banner
 * and records the click for the interval checks.
 */
class PlacementAdListener extends AdMobStatsListener {
    private final BannerAdController owner;

    PlacementAdListener(BannerAdController owner, View view, String where) {
        super(view, where);
        this.owner = owner;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        owner.setVisible(false);
        if (BannerAdController.helper != null) {
            BannerAdController.helper.recordAdmobClick();
        }
    }
}
