// Stand-in for Facebook Audience Network's com.facebook.ads.AdListener.
package com.facebook.ads;

/** Load, click and impression callbacks of one ad; all run on the main looper. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
