/*
 * Receives load callbacks for FacebookNativeAdController's current NativeAd. On success it copies
 * the cover image, icon URL, title, body and call-to-action into a new AdsInfo. That AdsInfo is
 * passed on only when the controller's fragment is an OnlineThemeFragment. Errors are logged only,
 * and clicks and impressions are ignored.
 */
package com.lantavel.barley.common;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.ui.themestyle.OnlineThemeFragment;

class NativeAdLoadListener implements AdListener {

    final FacebookNativeAdController owner;

    NativeAdLoadListener(FacebookNativeAdController facebookNativeAdController) {
        owner = facebookNativeAdController;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("LoadAds Error", "" + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Callbacks arriving after nativeAd is null, or from an ad that loadAd has since replaced,
        // are dropped.
        if (owner.nativeAd == null || !ad.equals(owner.nativeAd)) {
            return;
        }

        if (owner.fragment != null) {

            AdsInfo adsInfo  = new AdsInfo();

            NativeAd.Image image = owner.nativeAd.getAdCoverImage();
            // With no cover image, the image URL and size stay at AdsInfo defaults; a missing icon
            // likewise leaves iconUrl unset.
            if (image != null) {
                adsInfo.imageUrl = image.getUrl();
                adsInfo.width = image.getWidth();
                adsInfo.height = image.getHeight();
            }

            image = owner.nativeAd.getAdIcon();
            if (image != null) {
                adsInfo.iconUrl = image.getUrl();
            }

            adsInfo.title = owner.nativeAd.getAdTitle();
            adsInfo.body = owner.nativeAd.getAdBody();
            adsInfo.callToAction = owner.nativeAd.getAdCallToAction();

            if (owner.fragment instanceof OnlineThemeFragment) {
                ((OnlineThemeFragment) owner.fragment).setStatusListener(adsInfo);
            }

        }

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
