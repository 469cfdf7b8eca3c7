// Stand-in for Google Mobile Ads' com.google.android.gms.ads.BaseAdView (no network; see StandIn).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A view ad: once loaded it shows the ad's title, body and call to action on a solid background. */
public class BaseAdView extends FrameLayout {
    private final StandIn slot = new StandIn();
    private AdSize adSize;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        slot.id = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        slot.listener = listener;
    }

    public void loadAd(AdRequest request) {
        slot.loadBanner(this, adSize != null ? adSize.getHeight() : 50);
    }

    /** The stand-in's banner never refreshes, so there is nothing to hold or restart. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
        setOnClickListener(null);
    }
}
