// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd (no network; see StandIn).
package com.google.android.gms.ads;

import android.content.Context;

/** A fullscreen ad: show() opens AdActivity, whose close reports onAdClosed. */
public final class InterstitialAd {
    private final Context context;
    private final StandIn slot = new StandIn();

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        slot.id = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        slot.listener = listener;
    }

    public void loadAd(AdRequest request) {
        slot.load(null);
    }

    public boolean isLoaded() {
        return slot.loaded;
    }

    public void show() {
        slot.show(context, AdActivity.class);
    }
}
