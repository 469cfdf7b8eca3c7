/*
 * Wraps one interstitial and registers itself as its listener. loadAd starts loading, and the
 * callbacks update adReady and forward to the AdContainer set through setListener. Without a
 * listener, a loaded ad is only marked ready and is not shown.
 */
package com.fbfullscreen.module;

import android.content.Context;

import com.ads.base.AdContainer;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * A Facebook interstitial for the splash: once loaded it tells the listener (attachTo) and shows
 * itself; its close is reported as show, a failure as clear.
 */
public class FbFullscreenAd implements InterstitialAdListener {
    private final InterstitialAd interstitial;
    private AdContainer listener = null;
    private boolean adReady = false;

    public FbFullscreenAd(Context context, String adsId) {
        interstitial = new InterstitialAd(context, adsId);
        interstitial.setAdListener(this);
    }

    public void setListener(AdContainer container) {
        listener = container;
    }

    public void loadAd() {
        interstitial.loadAd();
    }

    public boolean isAdReady() {
        return adReady;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adReady = true;
        // The container is notified through attachTo with no view, and only then is the ad
        // displayed.
        if (listener != null) {
            listener.attachTo(null);
            interstitial.show();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adReady = false;
        if (listener != null) {
            listener.clear();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (listener != null) {
            listener.show();
        }
        // Cleared after the container is told, so isAdReady reports false until the next
        // successful load.
        adReady = false;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
