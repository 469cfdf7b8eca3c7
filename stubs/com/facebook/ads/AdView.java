// Stand-in for Facebook Audience Network's com.facebook.ads.AdView (no network; see StandIn).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A banner: once loaded it shows the ad's title and call to action on a solid background. */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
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
                showAd();
            }
        });
    }

    private void showAd() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        TextView text = new TextView(getContext());
        text.setText(StandIn.TITLE + " · " + StandIn.CALL_TO_ACTION);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(StandIn.COVER_COLOR);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adSize.getHeight() * density)));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(AdView.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
        removeAllViews();
        setOnClickListener(null);
        adListener = null;
    }
}
