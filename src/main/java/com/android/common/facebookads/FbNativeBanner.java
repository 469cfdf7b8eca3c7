/*
 * FrameLayout that loads a Facebook NativeAd for its ads id and fills the child icon, title, body
 * and call-to-action views, which it finds by ResourceIds after inflation. A loadAd call made
 * before inflation is deferred through pendingLoad and repeated in onFinishInflate. The view stays
 * GONE while the ad loads. onAdLoaded makes it visible, sizes the icon and action views to the
 * measured height and registers the whole view for ad interaction. Callbacks from an ad other than
 * the current one are ignored, and matching ones are passed on to the optional NativeAdListener.
 * release detaches and destroys the ad.
 */
package com.android.common.facebookads;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.res.ResourceIds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public class FbNativeBanner extends FrameLayout implements AdListener
{
    private static final String TAG = FbNativeBanner.class.getSimpleName();
    private ImageView iconView = null;
    private TextView titleView = null;
    private TextView bodyView = null;
    private TextView actionView = null;
    private ViewGroup choicesContainer = null;
    private LinearLayout infoContainer = null;
    private String adsId = null;
    private NativeAd nativeAd = null;
    /**
     * Set when loadAd ran before the child views existed; cleared once a real load starts.
     */
    private boolean pendingLoad = false;
    /**
     * Receives the forwarded error, load and click callbacks; setListener and release clear it.
     */
    private NativeAdListener listenerEx = null;

    public FbNativeBanner ( Context context ,
                            AttributeSet attrs )
    {
        super( context, attrs );
    }

    public FbNativeBanner ( Context context ,
                            AttributeSet attrs ,
                            int defStyle )
    {
        super( context, attrs, defStyle );
    }

    @Override
    protected void onFinishInflate ()
    {
        super.onFinishInflate();
        iconView = (ImageView) findViewById( ResourceIds.inbuy_fbnb_icon );
        titleView = (TextView) findViewById( ResourceIds.inbuy_fbnb_title );
        bodyView = (TextView) findViewById( ResourceIds.inbuy_fbnb_msg );
        actionView = (TextView) findViewById( ResourceIds.inbuy_fbnb_action );
        choicesContainer = (ViewGroup) findViewById( ResourceIds.inbuy_fbnb_choice_container );
        infoContainer = (LinearLayout) findViewById( ResourceIds.inbuy_fbnb_info_container );
        // Finishes a loadAd that arrived before inflation, using the ads id already set.
        if ( pendingLoad )
        {
            loadAd();
        }
    }

    @Override
    protected void onMeasure ( int widthMeasureSpec ,
                               int heightMeasureSpec )
    {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        // Reapplies sizing on every measure once an ad exists, because adjustLayout depends on the
        // measured height.
        if ( nativeAd != null )
        {
            final NativeAd.Image img = nativeAd.getAdIcon();
            adjustLayout( img.getWidth(), img.getHeight() );
        }
    }

    public void setAdsId ( String adsId )
    {
        this.adsId = adsId;
    }

    public void setListenerEx ( NativeAdListener listener )
    {
        listenerEx = listener;
    }

    /**
     * Replaces this view as the ad's listener and drops listenerEx, so this view's population and
     * forwarding no longer run for that ad. It has no effect before an ad exists.
     */
    public void setListener ( AdListener listener )
    {
        if ( nativeAd != null )
        {
            nativeAd.setAdListener( listener );
            listenerEx = null;
        }
    }

    public void loadAd ()
    {
        if ( !TextUtils.isEmpty( adsId ) )
        {
            // iconView is set only in onFinishInflate, so it serves as the inflation check.
            if ( iconView == null )
            {
                // Views not inflated yet; load once onFinishInflate runs
                pendingLoad = true;
            }
            else
            {
                // The old ad is detached before it is destroyed, so its late callbacks cannot
                // reach this view.
                if ( nativeAd != null )
                {
                    nativeAd.setAdListener( null );
                    nativeAd.destroy();
                }
                // Uses the application context rather than the view's own context.
                nativeAd = new NativeAd( getContext().getApplicationContext(), adsId );
                nativeAd.setAdListener( this );
                nativeAd.loadAd();
                // Stays hidden until onAdLoaded shows it; after an error it remains hidden.
                setVisibility( View.GONE );
                pendingLoad = false;
            }
        }
    }

    public void release ()
    {
        listenerEx = null;
        if ( nativeAd != null )
        {
            nativeAd.setAdListener( null );
            // Removes the interaction registration made in onAdLoaded before the ad is destroyed.
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        nativeAd = null;
    }

    @Override
    public void onError ( Ad ad ,
                          AdError error )
    {
        // The equals check drops callbacks from an ad that a newer loadAd has replaced.
        if ( ( nativeAd != null ) && ad.equals( nativeAd ) )
        {
            if ( listenerEx != null )
            {
                listenerEx.onError( ad, error );
            }
        }
    }

    @Override
    public void onAdLoaded ( Ad ad )
    {
        if ( ( nativeAd != null ) && ad.equals( nativeAd ) )
        {
            setVisibility( View.VISIBLE );

            final NativeAd.Image img = nativeAd.getAdIcon();

            NativeAd.downloadAndDisplayImage( img, iconView );
            titleView.setText( nativeAd.getAdTitle() );
            bodyView.setText( nativeAd.getAdBody() );
            actionView.setText( nativeAd.getAdCallToAction() );

            // Sizes the views to the icon's aspect ratio once the texts are set.
            adjustLayout( img.getWidth(), img.getHeight() );

            // Add the AdChoices icon
            AdChoicesView adChoicesView = new AdChoicesView(
                    getContext().getApplicationContext(),
                    nativeAd,
                    true );
            choicesContainer.removeAllViews();
            choicesContainer.addView( adChoicesView );

            // Register this view for ad interaction
            nativeAd.unregisterView();
            // The whole banner becomes the clickable ad area; the unregister just before it avoids
            // a duplicate registration on reload.
            nativeAd.registerViewForInteraction( this );

            if ( listenerEx != null )
            {
                listenerEx.onAdLoaded( ad );
            }
        }
    }

    @Override
    public void onAdClicked ( Ad ad )
    {
        if ( ( nativeAd != null ) && ad.equals( nativeAd ) )
        {
            if ( listenerEx != null )
            {
                listenerEx.onAdClicked( ad );
            }
        }
    }

    @Override
    public void onLoggingImpression ( Ad ad )
    {
    }

    /**
     * Runs only when the measured height and both icon dimensions are positive. It adds half of
     * the spare height above and below the info container, e.g. a height of 100 with an info
     * height of 60 adds 20 to each side. The icon is scaled to the full height at its aspect
     * ratio, e.g. a 200x100 icon at height 100 becomes 200 wide.
     */
    private void adjustLayout ( final int ori_width ,
                                final int ori_height )
    {
        final int height = getMeasuredHeight();
        if ( ( height > 0 ) && ( ori_width > 0 ) && ( ori_height > 0 ) )
        {
            if ( ( infoContainer != null ) && ( titleView != null ) )
            {
                if ( titleView != null )
                {
                    final int infoHeight = infoContainer.getMeasuredHeight();
                    if ( height > infoHeight )
                    {
                        final int padding = ( height - infoHeight ) / 2;
                        infoContainer.setPadding( infoContainer.getPaddingLeft(),
                                                  infoContainer.getPaddingTop() + padding,
                                                  infoContainer.getPaddingRight(),
                                                  infoContainer.getPaddingBottom() + padding );
                    }
                }
            }

            final int icon_width = ( ( ori_width * height ) / ori_height );
            if ( iconView != null )
            {
                // The cast requires the icon and action views to be direct children of a
                // RelativeLayout in the inflated layout.
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                if ( params != null )
                {
                    params.width = icon_width;
                    params.height = height;
                    iconView.setLayoutParams( params );
                }
            }

            if ( actionView != null )
            {
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionView.getLayoutParams();
                if ( params != null )
                {
                    params.height = height;
                    actionView.setLayoutParams( params );
                }
            }
        }
    }
}
