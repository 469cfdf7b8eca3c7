/*
 * Facebook AdListener that records whether the last load succeeded and sends load-error, load-ok
 * and click events to AdsStatsHelper, each tagged with the type given at construction. The static
 * event helpers can also be called without an instance.
 */
package com.android.common.facebookads;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.analytics.stats.AdsStatsHelper;

import java.util.HashMap;

public class FbAdsLoadListener implements AdListener
{
    /**
     * Set to true by onAdLoaded and to false by onError; it stays false until a callback arrives.
     */
    protected boolean mStatus = false;
    private Context mContext = null;
    private String mType = null;
    /**
     * Stays empty until setRefreshInterval runs, and while it is empty the load-ok event has no
     * refreshinterval key.
     */
    private String mRefreshInterval = "";

    public FbAdsLoadListener ( Context context ,
                               String type )
    {
        mStatus = false;
        mContext = context;
        mType = type;
    }

    @Override
    public void onError ( Ad ad ,
                          AdError error )
    {
        // The error code is sent as a decimal string; error must be non-null here.
        onEventError( mContext, mType, error.getErrorCode() + "" );
        mStatus = false;
    }

    @Override
    public void onAdLoaded ( Ad ad )
    {
        mStatus = true;
        onEventLoaded( mContext, mType, mRefreshInterval );
    }

    @Override
    public void onAdClicked ( Ad ad )
    {
        onEventClicked( mContext, mType );
    }

    @Override
    public void onLoggingImpression ( Ad ad )
    {
    }

    public boolean getStatus ()
    {
        return mStatus;
    }

    public void setRefreshInterval ( int interval )
    {
        // Stored as text, e.g. 120000 becomes "120000", and reported only with load-ok events.
        mRefreshInterval = interval + "";
    }

    public static void onEventError ( Context context ,
                                      String name ,
                                      String error )
    {
        final HashMap<String, String> eventValues = new HashMap<String, String>();
        eventValues.put( "error", error );
        // A null or empty type is left out of the map instead of being sent blank; the other two
        // helpers do the same.
        if ( !TextUtils.isEmpty( name ) )
        {
            eventValues.put( "type", name );
        }
        AdsStatsHelper.onEvent( context, "fb_ads_load_error", eventValues );
    }

    public static void onEventLoaded ( Context context ,
                                       String name ,
                                       String interval )
    {
        final HashMap<String, String> eventValues = new HashMap<String, String>();
        if ( !TextUtils.isEmpty( name ) )
        {
            eventValues.put( "type", name );
        }

        if ( !TextUtils.isEmpty( interval ) )
        {
            eventValues.put( "refreshinterval", interval );
        }
        AdsStatsHelper.onEvent( context, "fb_ads_load_ok", eventValues );
    }

    public static void onEventClicked ( Context context ,
                                        String name )
    {
        final HashMap<String, String> eventValues = new HashMap<String, String>();

        if ( !TextUtils.isEmpty( name ) )
        {
            eventValues.put( "type", name );
        }

        AdsStatsHelper.onEvent( context, "fb_ads_load_click", eventValues );
    }
}
