/*
 * Receives ad callbacks for the manager's native ad: a load sets the manager's adLoaded flag and
 * marks its load policy, a click is handed to the holder's click handling, and errors and
 * impressions are ignored.
 */
package com.ralnero.module;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class AdLoadListener extends SimpleAdListener {

    final FullscreenAdManager owner;

    AdLoadListener(FullscreenAdManager ownerInstance) {
        owner = ownerInstance;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // do nothing
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.adLoaded = true;
        owner.loader.markLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.adView != null) {
            owner.adView.handleClick();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // do nothing
    }
}
