// Stand-in for Facebook Audience Network's com.facebook.ads.AdView (no network; see StandIn).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner: once loaded it shows the ad's title and call to action on a solid background. */
public class AdView extends RelativeLayout implements Ad {
    private final AdSize adSize;
    private final StandIn.AdSlot slot;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
        this.slot = new StandIn.AdSlot(this, placementId);
    }

    public void setAdListener(AdListener listener) {
        slot.listener = listener;
    }

    @Override
    public void loadAd() {
        slot.loadBanner(this, adSize.getHeight());
    }

    @Override
    public void destroy() {
        removeAllViews();
        setOnClickListener(null);
        slot.listener = null;
    }
}
