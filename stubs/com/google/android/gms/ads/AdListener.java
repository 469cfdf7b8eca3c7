// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (an old SDK's shape).
package com.google.android.gms.ads;

/** Callbacks of a banner or interstitial; each does nothing unless overridden. Run on the main looper. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
