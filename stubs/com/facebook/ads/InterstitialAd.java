// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd (no network; see StandIn).
package com.facebook.ads;

import android.content.Context;

/** A fullscreen ad: show() opens AudienceNetworkActivity, whose close reports the dismissal. */
public class InterstitialAd implements Ad {
    private final Context context;
    private final StandIn.AdSlot slot;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.slot = new StandIn.AdSlot(this, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        slot.listener = listener;
    }

    @Override
    public void loadAd() {
        slot.load(null);
    }

    public boolean isAdLoaded() {
        return slot.loaded;
    }

    public boolean show() {
        return slot.show(context, AudienceNetworkActivity.class);
    }

    @Override
    public void destroy() {
        slot.loaded = false;
        slot.listener = null;
    }
}
