/*
 * FrameLayout that holds a banner ad slot and keeps the AdMob, Facebook banner and Facebook native
 * ad ids given to its setters. Its ad views and listeners start as null. Inflation goes through
 * the standard FrameLayout path.
 */
package com.android.common.facebookads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.common.httpicon.FbNormalAdsView;
import com.android.common.inbuymodule.AdMobStatsListener;
import com.android.common.inbuymodule.AdIntervalManager;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class AdsBannerView extends FrameLayout
{
    private String adsId = "";
    private String fbAdsId = "";
    private String fbNativeAdsId = "";
    private AdIntervalManager adsCallback = null;
    private AdMobStatsListener adsHelper = null;
    private FbNormalAdsView normalAdsView = null;
    private AdView adMobView = null;
    private com.facebook.ads.AdView fbBannerView = null;
    private AdListener adListener = null;

    public AdsBannerView ( Context context )
    {
        super( context );
    }

    /**
     * Two-argument constructor, used when the view is inflated from an XML layout.
     */
    public AdsBannerView ( Context context ,
                           AttributeSet attrs )
    {
        super( context, attrs );
    }

    /**
     * Each setter stores the id exactly as given, including null or empty values.
     */
    public void setAdsId ( String adsId )
    {
        this.adsId = adsId;
    }

    public void setFbAdsId ( String fbAdsId )
    {
        this.fbAdsId = fbAdsId;
    }

    public void setFbNativeAdsId ( String fbNativeAdsId )
    {
        this.fbNativeAdsId = fbNativeAdsId;
    }

    @Override
    protected void onFinishInflate ()
    {
        {
            super.onFinishInflate();

        }
    }
}
