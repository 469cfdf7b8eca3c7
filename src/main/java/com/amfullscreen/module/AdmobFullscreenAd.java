/*
 * Relays an AdMob interstitial's lifecycle to an AdContainer, with this object as the ad's own
 * listener. When the ad loads, adReady becomes true, and with a container set the container gets
 * attachTo(null) and the ad is shown at once. A failed load calls clear and a close calls show.
 * adReady is false again after either.
 */
package com.amfullscreen.module;

import android.content.Context;

import com.ads.base.AdContainer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * An AdMob interstitial for the splash: once loaded it tells the listener (attachTo) and shows
 * itself; its close is reported as show, a failure as clear.
 */
public class AdmobFullscreenAd extends AdListener {
    private final InterstitialAd interstitial;
    private AdContainer listener = null;
    private boolean adReady = false;

    public AdmobFullscreenAd(Context context, String adsId) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adsId);
        // Registering itself routes the ad's callbacks to the overrides below.
        interstitial.setAdListener(this);
    }

    public void setListener(AdContainer container) {
        listener = container;
    }

    public void load() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public boolean isAdReady() {
        return adReady;
    }

    @Override
    public void onAdLoaded() {
        adReady = true;
        // With no container, the loaded ad is not shown; isAdReady then reports true until a
        // failure or close.
        if (listener != null) {
            listener.attachTo(null);
            interstitial.show();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adReady = false;
        if (listener != null) {
            listener.clear();
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.show();
        }
        // The flag is cleared after the container is told, so isAdReady still reads true inside
        // its show call.
        adReady = false;
    }
}
