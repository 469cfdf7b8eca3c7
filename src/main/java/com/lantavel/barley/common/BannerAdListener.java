/*
 * Bridges Google Mobile Ads load callbacks to the owning NativeExpressAdProvider: failures only
 * reach the base listener, while a successful load hands a fixed AdsInfo to the provider's
 * fragment.
 */
package com.lantavel.barley.common;

import com.google.android.gms.ads.AdListener;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.ui.themestyle.OnlineThemeFragment;

class BannerAdListener extends AdListener {
    
    private final NativeExpressAdProvider owner;
    
    BannerAdListener(NativeExpressAdProvider provider) {
        owner = provider;
    }
    
    @Override
    public void onAdFailedToLoad (int errorCode) {
        super.onAdFailedToLoad (errorCode);
    }
    
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Both the fragment and the ad view must still be set; the AdsInfo values are constants,
        // not taken from the loaded ad, and reach the fragment only when it is an
        // OnlineThemeFragment.
        if (owner.fragment != null && owner.adView != null) {
            AdsInfo adsInfo = new AdsInfo ();
            adsInfo.imageUrl = "";
            adsInfo.width = 100;
            adsInfo.height = 200;
            adsInfo.iconUrl = "";
            adsInfo.title = "test";
            adsInfo.body = "desc";
            if (owner.fragment instanceof OnlineThemeFragment) {
                ((OnlineThemeFragment) owner.fragment).setStatusListener(adsInfo);
            }
        }
    }
    
}
