// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd (no network; see StandIn).
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;

/** A fullscreen ad: show() opens AudienceNetworkActivity, whose close reports the dismissal. */
public class InterstitialAd implements Ad {
    static InterstitialAd showing;

    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public void loadAd() {
        StandIn.load(this, placementId, new StandIn.Target() {
            @Override
            public AdListener listener() {
                return adListener;
            }

            @Override
            public void loaded() {
                loaded = true;
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        showing = this;
        Intent intent = new Intent(context, AudienceNetworkActivity.class);
        intent.putExtra(AudienceNetworkActivity.EXTRA_BODY, StandIn.body(placementId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (adListener != null) {
            adListener.onInterstitialDisplayed(this);
        }
        return true;
    }

    void onClosed() {
        if (showing == this) {
            showing = null;
        }
        if (adListener != null) {
            adListener.onInterstitialDismissed(this);
        }
    }

    void onClicked() {
        if (adListener != null) {
            adListener.onAdClicked(this);
        }
    }

    @Override
    public void destroy() {
        loaded = false;
        adListener = null;
    }
}
