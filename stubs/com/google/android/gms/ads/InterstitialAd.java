// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd (no network; see StandIn).
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

/** A fullscreen ad: show() opens AdActivity, whose close reports onAdClosed. */
public final class InterstitialAd {
    static InterstitialAd showing;

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        StandIn.load(adUnitId, new StandIn.Target() {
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

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        showing = this;
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra(AdActivity.EXTRA_BODY, StandIn.body(adUnitId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

    void onClosed() {
        if (showing == this) {
            showing = null;
        }
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    void onClicked() {
        if (adListener != null) {
            adListener.onAdLeftApplication();
        }
    }
}
