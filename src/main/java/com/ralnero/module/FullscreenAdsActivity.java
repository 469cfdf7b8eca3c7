/*
 * Full-screen activity that shows the view built by the AdViewFactory passed to setPendingAd. It
 * finishes at once when there is no factory or the factory returns no view. As the AdContainer,
 * its show finishes the activity, and onDestroy releases the factory's ad.
 */
package com.ralnero.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.ads.base.AdContainer;
import com.ads.base.AdViewFactory;

public class FullscreenAdsActivity extends Activity implements AdContainer {

    /**
     * Static so the launching manager can pass itself across startActivity. It is not cleared
     * after use.
     */
    private static AdViewFactory pendingAd = null;

    private boolean finished = false;

    protected ViewGroup adContainer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (pendingAd != null) {
            ViewGroup v = pendingAd.createContainer(this);
            if (v != null) {
                adContainer = v;
                setContentView(adContainer);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pendingAd != null) {
            pendingAd.release();
        }
    }

    @Override
    public void attachTo(ViewGroup adView) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void show() {
        // finished keeps finish from running twice when show is triggered again.
        if (!finished) {
            finish();
            finished = true;
        }
    }

    public static void setPendingAd(AdViewFactory ad) {
        pendingAd = ad;
    }
}
