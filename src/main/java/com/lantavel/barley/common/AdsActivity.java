package com.lantavel.barley.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.common.facebookads.BaseAdsActivity;

/**
 * Activity base with a bottom banner (loadAds) and a fullscreen ad shown on leaving
 * (loadFullscreenAds), both through one ads manager.
 */
public class AdsActivity extends BaseAdsActivity {
    private AdsManager mAdsManager = null;
    
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
    }
    
    @Override
    protected void onDestroy () {
        super.onDestroy ();
        // Null until loadFullscreenAds has run, so no ads are destroyed in that case.
        if (mAdsManager != null) {
            mAdsManager.destroyAd (getApplicationContext ());
        }
    }
    
    /**
     * The sub-screens call this before loadFullscreenAds, so the manager is created here when
     * missing.
     */
    protected void loadAds (String adsId) {
        View localMainView = findViewById (R.id.mainLayoutMain);
        if (mAdsManager == null) {
            mAdsManager = new AdsManager ();
        }
        mAdsManager.loadFromIntent (adsId, getIntent (), getApplicationContext (), localMainView);
    }
    
    @Override
    protected void loadFullscreenAds (Context context) {
        if (mAdsManager == null) {
            mAdsManager = new AdsManager ();
        }
        
        mAdsManager.loadPreviewAd (context);
    }
}
