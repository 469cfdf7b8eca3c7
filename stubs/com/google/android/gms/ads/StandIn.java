// Part of the Google Mobile Ads stand-in (com.google.android.gms.ads): nothing goes over the network.
// A non-empty ad unit id loads one plain ad (title, body, call-to-action word, a solid image); an
// empty id fails with ERROR_CODE_NO_FILL. Results reach the main looper after a network round trip.
// Loading, the banner and the screen are the Audience Network stand-in's (com.facebook.ads.StandIn).
package com.google.android.gms.ads;

import android.graphics.Color;

/** One Google ad: each result reaches its listener without the ad, as this SDK reports them. */
final class StandIn extends com.facebook.ads.StandIn.Slot<AdListener> {
    StandIn() {
        super("unit", "Open", Color.rgb(0x0f, 0x9d, 0x58));
    }

    @Override
    protected void loaded(AdListener listener) {
        listener.onAdLoaded();
    }

    @Override
    protected void failed(AdListener listener) {
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    /** A banner opens its ad when pressed; a shown interstitial is open already. */
    @Override
    protected void clicked(AdListener listener) {
        if (!isShowing()) {
            listener.onAdOpened();
        }
        listener.onAdLeftApplication();
    }

    @Override
    protected void opened(AdListener listener) {
        listener.onAdOpened();
    }

    @Override
    protected void closed(AdListener listener) {
        listener.onAdClosed();
    }
}
