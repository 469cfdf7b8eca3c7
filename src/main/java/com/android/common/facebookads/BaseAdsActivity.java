/*
 * Activity base that places an FbBannerAds banner into the view with the resource name
 * mainLayoutMain, unless ads are disabled, and releases the banner in onDestroy. Static helpers
 * report the purchase state, the network country and whether that country is in a fixed list, and
 * they parse a numeric ad id with a fallback.
 */
package com.android.common.facebookads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.common.inbuymodule.BuyManager;

public class BaseAdsActivity extends Activity
{
    private FbBannerAds mBottomAds = null;
    /**
     * ISO country codes, matched case-insensitively against the network country in needAdsCountry.
     */
    private static String[] cl_countries = { "us", "it", "es", "de", "fr", "pt", "nl", "at", "ch", "se", "dk", "no",
            "fi", "gb" };

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }

    @Override
    protected void onDestroy ()
    {
        super.onDestroy();

        if ( mBottomAds != null )
        {
            mBottomAds.release();
        }
    }

    protected void loadAds ( String source ,
                             String ads_id ,
                             String PageId )
    {
        loadAds( source, ads_id, 0, PageId );
    }

    /**
     * The banner is created once and reused, so later calls only reattach and reload it, and the
     * purchase flag from checkBuy is fixed when the banner is created. The Facebook id and ad type
     * are applied only above API 16; on older devices only the publish id is set.
     */
    protected void loadAds ( String source_,
                             String ads_id_ ,
                             int type_ ,
                             String PageId )
    {

        if ( !AdUpdateHelper.isAdsDisabled( getApplicationContext() ) )
        {
            // The container is looked up by resource name at runtime, so a subclass layout must
            // define the id mainLayoutMain for a banner to be created.
            final View r = findViewById( getResources().getIdentifier( "mainLayoutMain", "id", getPackageName() ) );
            if ( ( r != null ) && ( r instanceof ViewGroup ) )
            {
                if ( mBottomAds == null )
                {
                    mBottomAds = new FbBannerAds( (ViewGroup) r, PageId, checkBuy( getApplicationContext() ),
                                                  false );

                    if ( Build.VERSION.SDK_INT > 16 )
                    {
                        mBottomAds.setFbAdsId( source_ );
                        mBottomAds.setAdType( type_ );
                    }
                    mBottomAds.setPublishAdsId( ads_id_ );
                }

            }

            // Runs on each call once a banner exists, so calling loadAds again refreshes the same
            // banner.
            if ( mBottomAds != null )
            {
            	mBottomAds.setMainLayoutVisible( true );
                mBottomAds.attach( getApplicationContext(), (ViewGroup) r );
                mBottomAds.loadAds();
            }
        }
    }

    public static boolean needAdsCountry ( Context context )
    {
        boolean needAds = false;
        // The "default" fallback is not in the list, so an unknown country gives false.
        final String country = getCountry( context );
        for ( int i = 0; i < cl_countries.length; i++ )
        {
            if ( cl_countries[i].equalsIgnoreCase( country ) )
            {
                needAds = true;
                break;
            }
        }
        return needAds;
    }

    public static String getCountry ( Context context )
    {
        String country = "default";
        // Uses the country of the current mobile network; a missing service or an empty result
        // falls back to "default".
        final TelephonyManager tm = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
        if ( tm != null )
        {
            country = tm.getNetworkCountryIso();
        }
        if ( TextUtils.isEmpty( country ) )
        {
            country = "default";
        }
        return country;
    }

    public static boolean checkBuy ( Context context )
    {
        // The non-short-circuit | queries both purchase sources every time; the result is true if
        // either one reports a purchase.
        return AdUpdateHelper.hasPurchased( context )
                | BuyManager.getInstance( context.getApplicationContext() ).isPurchased();
    }

    /**
     * A null or non-numeric id falls back to 5, e.g. "abc" gives 5 and "12" gives 12.
     */
    public static int getIntId ( String adsId )
    {
        int id = 5;
        try
        {
            id = Integer.parseInt( adsId );
        }
        catch ( Exception e )
        {
        }

        return id;
    }

    protected void loadFullscreenAds ( Context context )
    {

    }

    @Override
    public boolean onKeyDown ( int keyCode ,
                               KeyEvent event )
    {
        return super.onKeyDown( keyCode, event );
    }
}
