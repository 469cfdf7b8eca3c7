/*
 * Loads one native ad and shows it in a full-screen activity. load builds a NativeAdHolder, whose
 * detach starts the request, and then installs an AdLoadListener that sets adLoaded and marks the
 * load policy. Once the ad is ready, show hands this manager to FullscreenAdsActivity, and the
 * activity calls createContainer to build the view. createContainer clears adLoaded, so each
 * loaded ad is shown once. release destroys the holder's ad.
 */
package com.ralnero.module;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.ads.base.AdLoadPolicy;
import com.ads.base.AdProvider;
import com.ads.base.AdViewFactory;
import com.ads.base.AdContainer;
import com.facebook.ads.AdListener;

public class FullscreenAdManager implements AdProvider, AdViewFactory {

    private String adUnitId;

    AdLoadPolicy loader;

    NativeAdHolder adView;

    private AdListener adListener;

    boolean adLoaded = false;

    public FullscreenAdManager(Context context, String key, String adUnitId,
                               int refreshInterval) {
        if(loader == null){
            loader = new AdLoadPolicy(context.getApplicationContext(), key, refreshInterval);
        }
        this.adUnitId = adUnitId;
    }

    private void loadAd(Context ctx, String placementId) {
        // Skips the request while a loaded ad is still unshown, or while loader.isExpired() is
        // false.
        if(!adLoaded && loader.isExpired()) {
            adView = new NativeAdHolder(ctx.getApplicationContext(), placementId);
            adView.setClickWholeView(true);
            // detach starts the request on a new NativeAd when placementId is non-empty. The
            // listener set next replaces the holder's own NativeAdListener, so load results reach
            // this manager instead.
            adView.detach();
            adListener = new AdLoadListener(this);
            if (adView.getNativeAd() != null) {
                adView.getNativeAd().setAdListener(adListener);
            }
        }
    }

    /**
     * True only after the listener saw a load and the holder still has a NativeAd reporting
     * isAdLoaded. release, or a click's reset, nulls that ad and makes this false.
     */
    private boolean isAdReady() {
        return adLoaded && adView != null && adView.getNativeAd() != null &&
                adView.getNativeAd().isAdLoaded();
    }

    @Override
    public ViewGroup createContainer(AdContainer listener) {
        ViewGroup adViewContainer = null;
        if (isAdReady()) {
            adView.attachAd(listener);
            adViewContainer = adView.createAdView();
            // Cleared so a second show cannot reuse this ad and a later load can fetch a new one.
            adLoaded = false;
        }
        return adViewContainer;
    }

    @Override
    public void release() {
        if (adView != null) {
            adView.reset();
            adView = null;
        }
    }

    @Override
    public void load(Context ctx) {
        loadAd(ctx, adUnitId);
    }

    @Override
    public void show(Context ctx) {
        if (isAdReady()) {
            Intent intent = new Intent(ctx, FullscreenAdsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The activity reads this static in onCreate, so it must be set before startActivity.
            // NEW_TASK is needed when ctx is not an Activity.
            FullscreenAdsActivity.setPendingAd(this);
            ctx.startActivity(intent);
        }
    }

    @Override
    public AdLoadPolicy getLoadPolicy() {
        return loader;
    }
}
