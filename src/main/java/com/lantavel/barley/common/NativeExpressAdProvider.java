/*
 * AdController backed by a Google NativeExpressAdView. setPlacementId has to be called before
 * loadAd. loadAd builds the view, sizes it from the screen width, attaches a BannerAdListener and
 * sends an ad request. bindNativeAd moves that single view into a new vertical LinearLayout inside
 * the holder's container. destroy, onPause and onResume pass through to the view once one exists.
 */
package com.lantavel.barley.common;

import android.app.Fragment;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.ui.themestyle.AdsItemHolder;

public class NativeExpressAdProvider implements AdController
{
	private Context context = null;
	private String adUnitId = null;
	Fragment fragment = null;
	private AdListener adListener = null;
	NativeExpressAdView adView = null;
	
	public NativeExpressAdProvider(Context context, Fragment fragment)
	{
		this.context = context;
		this.fragment = fragment;
	}
	
	@Override
	public void setPlacementId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}
	
	@Override
	public void loadAd()
	{
		// Each call builds a new listener and view and replaces the fields, so the last loaded
		// view is the one bound and destroyed.
		adListener = new BannerAdListener(this);
		adView = new NativeExpressAdView(context.getApplicationContext());
		
		// Width follows the screen width in dp, height is fixed.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The width is converted from pixels to dp and reduced by 15: 1080 px at density 3.0 gives
		// 360 dp, then 345 dp wide by 250 dp high.
		int adWidth = (int)(metrics.widthPixels / metrics.density);
		adWidth = adWidth - 15;
		int adHeight = 250;
		adView.setAdSize(new AdSize(adWidth, adHeight));
		
		adView.setAdUnitId(adUnitId);
		adView.setAdListener(adListener);
		
	    AdRequest.Builder builder = new AdRequest.Builder();
	    // Load the adView.
	    adView.loadAd(builder.build());
	}
	
	@Override
	public void bindNativeAd(AdsInfo info, AdsItemHolder itemView, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener)
	{
		// Does nothing until loadAd has created the view, or when no holder is given.
		if (adView == null || itemView == null)
		{
			return;
		}
		itemView.container.removeAllViews();
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// A view can have only one parent, so it is detached from the container it was last bound
		// into; removeAllViews clears every child of that old parent.
		if (adView.getParent() instanceof ViewGroup)
		{
			((ViewGroup)adView.getParent()).removeAllViews();
		}
		linearLayout.addView(adView);
		itemView.container.addView(linearLayout);
	}

	@Override
	public void destroy() 
	{
		if (adView != null)
		{
			// The listener is cleared before destroy so the destroyed view sends no further
			// callbacks here.
			adView.setAdListener(null);
			adView.destroy();
		}
	}

	@Override
	public void onPause() 
	{
		if(adView != null) 
		{
			adView.pause();
		}
	}

	@Override
	public void onResume()
	{
		if(adView != null) {
			adView.resume();
		}
	}

}
