/*
 * Wraps one AdMob interstitial behind AdProvider and paces its requests with an AdLoadPolicy. The
 * field interstitial is the single slot: load fills it only when it is empty and the policy
 * reports expiry. A successful load stamps the policy, and a failed one empties the slot. show
 * empties the slot after showing, so a later load can request a fresh ad.
 */
package com.ads.admob;

import android.content.Context;

import com.ads.base.AdLoadPolicy;
import com.ads.base.AdProvider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The AdMob counterpart of FullscreenAdManager: loads one interstitial when the policy allows and
 * shows it when asked.
 */
public class AdmobAdManager implements AdProvider {
    private final String adUnitId;
    private final AdLoadPolicy loader;
    private InterstitialAd interstitial = null;

    public AdmobAdManager(Context context, String key, String adUnitId, int refreshInterval) {
        // The policy gets the application context, so it does not hold on to the caller's
        // activity.
        loader = new AdLoadPolicy(context.getApplicationContext(), key, refreshInterval);
        this.adUnitId = adUnitId;
    }

    /**
     * A new ad is requested only when none is waiting and the policy reports the last load as
     * expired.
     */
    @Override
    public void load(Context context) {
        // An ad that is still loading or waiting to be shown blocks a second request, and so does
        // an unexpired policy.
        if (interstitial == null && loader.isExpired()) {
            interstitial = new InterstitialAd(context.getApplicationContext());
            interstitial.setAdUnitId(adUnitId);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Only success calls markLoaded; a failed request does not touch the policy.
                    loader.markLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Emptying the slot lets the next load call make a new request.
                    interstitial = null;
                }
            });
            interstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void show(Context context) {
        // An ad still loading is not shown and stays in the slot for a later call.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            // Each interstitial is shown once; the next load creates a new one.
            interstitial = null;
        }
    }

    @Override
    public AdLoadPolicy getLoadPolicy() {
        return loader;
    }

    @Override
    public void release() {
        if (interstitial != null) {
            // With no listener, a pending request's callbacks no longer stamp the policy or touch
            // the field.
            interstitial.setAdListener(null);
            interstitial = null;
        }
    }
}
