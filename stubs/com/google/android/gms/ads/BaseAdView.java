// Stand-in for Google Mobile Ads' com.google.android.gms.ads.BaseAdView (no network; see StandIn).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A view ad: once loaded it shows the ad's title, body and call to action on a solid background. */
public class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean paused;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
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
                showAd();
            }
        });
    }

    private void showAd() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(StandIn.COLOR);
        TextView title = new TextView(getContext());
        title.setText(StandIn.TITLE + " · " + StandIn.CALL_TO_ACTION);
        title.setTextColor(Color.WHITE);
        box.addView(title);
        int height = adSize != null ? adSize.getHeight() : 50;
        if (height > 50) {
            TextView body = new TextView(getContext());
            body.setText(StandIn.body(adUnitId));
            body.setTextColor(Color.WHITE);
            box.addView(body);
        }
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (height * density)));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdOpened();
                    adListener.onAdLeftApplication();
                }
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        removeAllViews();
        setOnClickListener(null);
    }
}
