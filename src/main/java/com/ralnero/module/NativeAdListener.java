/*
 * Default listener a NativeAdHolder installs on its NativeAd. On load it builds the ad view; if
 * that succeeds, it marks the holder ready and passes the view to the container. On error it
 * clears the container. On click it runs the holder's click handling and then refreshes the
 * container if it is an AdNativeContainer.
 */
package com.ralnero.module;

import android.view.ViewGroup;

import com.ads.base.AdNativeContainer;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class NativeAdListener extends SimpleAdListener {

    final NativeAdHolder owner;

    NativeAdListener(NativeAdHolder ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if(owner.listener != null)
            owner.listener.clear();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Any exception from building the view is printed and swallowed, so adReady stays false
        // and the container is never given a view.
        try {
            ViewGroup adView = owner.createAdView();
            if (adView != null) {
                owner.adReady = true;
                if (owner.listener != null) {
                    owner.listener.attachTo(adView);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Captured first because handleClick's reset nulls owner.listener.
        Object clickedListener = owner.listener;
        owner.handleClick();
        if(clickedListener instanceof AdNativeContainer) {
            ((AdNativeContainer)clickedListener).refresh();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // do nothing
    }
}
