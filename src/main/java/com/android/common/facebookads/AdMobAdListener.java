/*
 * Reacts to AdMob ad lifecycle callbacks by changing the visibility of an optional host view and
 * reporting each event through AdsStatsHelper. A successful load shows the view. A load failure
 * with one of the four listed error codes, or an opened ad, hides it. Every report takes its
 * Context from the view, so when no view was given the callbacks only log.
 */
package com.android.common.facebookads;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.analytics.stats.AdsStatsHelper;

import java.util.HashMap;

public class AdMobAdListener extends AdListener
{
    private static final String TAG = AdMobAdListener.class.getSimpleName();
    private View view = null;
    /**
     * Placement label for the fetch_stats event in onAdOpened; when it is null, that event is
     * skipped.
     */
    private String where = null;
    private String adsId;
    private String type;

    public AdMobAdListener ( View view ,
                             String where )
    {
        this.view = view;
        this.where = where;
    }

    public AdMobAdListener ( View view )
    {
        this( view, null );
    }

    public AdMobAdListener ()
    {
        this( null );
    }

    @Override
    public void onAdClosed ()
    {
        Log.d( TAG, "onAdClosed" );
        HashMap<String, String> info = new HashMap<String, String>();
        info.put( "action", "close" );
        // A close is reported under the same event name as an open; the two are told apart by the
        // action value.
        sendEvent( info, "admob_ads_click" );
    }

    @Override
    public void onAdFailedToLoad ( int errorCode )
    {
        Log.d( TAG, "onAdFailed: errorCode=" + errorCode );
        // Only these four AdRequest error codes hide the view and are reported; any other code is
        // only logged.
        switch ( errorCode )
        {
        case AdRequest.ERROR_CODE_NETWORK_ERROR:
        case AdRequest.ERROR_CODE_NO_FILL:
        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
        case AdRequest.ERROR_CODE_INVALID_REQUEST:
        {
            if ( view != null )
            {
                view.setVisibility( View.GONE );
            }
            HashMap<String, String> map = new HashMap<String, String>();
            // The code is sent as its decimal string, e.g. 3 becomes "3".
            map.put( "error", errorCode + "" );
            sendEvent( map, "admob_ads_load_error" );
            break;
        }
        default:
            break;
        }
    }

    @Override
    public void onAdLeftApplication ()
    {
        Log.d( TAG, "onAdLeftApplication" );
    }

    @Override
    public void onAdOpened ()
    {
        Log.d( TAG, "onAdOpened" );
        if ( ( where != null ) && ( view != null ) )
        {
            HashMap<String, String> info = new HashMap<String, String>();
            info.put( "type", "admob_banner" );
            info.put( "where", where );
            AdsStatsHelper.onEvent( view.getContext(), "fetch_stats", info );
        }
        // The banner view is hidden once the ad opens, after the placement event above has used
        // the view's Context.
        if ( view != null )
        {
            view.setVisibility( View.GONE );
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put( "action", "open" );
        sendEvent( map, "admob_ads_click" );
    }

    @Override
    public void onAdLoaded ()
    {
        Log.d( TAG, "onAdLoaded" );
        if ( view != null )
        {
            view.setVisibility( View.VISIBLE );
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put( "success", "true" );
        sendEvent( map, "admob_ads_load_ok" );

    }

    /**
     * Adds adsid and type to the caller's map only when they are non-empty, and a type added here
     * replaces one already in the map. Nothing is sent when view is null, since the Context comes
     * from it.
     */
    private void sendEvent ( HashMap<String, String> map ,
                             String event )
    {
        if ( view != null )
        {
            if ( !TextUtils.isEmpty( adsId ) )
            {
                map.put( "adsid", adsId );
            }

            if ( !TextUtils.isEmpty( type ) )
            {
                map.put( "type", type );
            }

            AdsStatsHelper.onEvent( view.getContext(), event, map );
        }
    }
}
