/*
 * Drawer panel that shows a logo, a title and a list of drawer items, and shows a Facebook native
 * ad unless the app is ad-free. When the layout is inflated, the view looks up its children,
 * attaches a DrawerItemAdapter and forwards item clicks to the registered DrawerViewClickListener.
 * loadNativeAd creates the NativeAd, registers this view as its listener and posts message 201
 * after 200 ms to a main-looper handler backed by DrawerAdHandler. onAdLoaded hides the logo,
 * fills the ad views and registers them for interaction. destroyAd detaches and destroys the ad,
 * clears the logo and drops any pending 201 message.
 */
package com.lantavel.barley.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.inbuymodule.AdUpdateHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.lantavel.common.util.AppInfo;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class KeyboardDrawerView extends LinearLayout 
	implements OnClickListener, OnItemClickListener, AdListener
{
    Context context = null;
	private ImageView logoView = null;
	private TextView titleView = null;
	private ListView itemListView = null;
	private DrawerItemAdapter drawerAdapter = null;
	ArrayList drawerItems;
	private ThemeActivity host = null;
	private ViewGroup functionViewContent = null;
	private Handler handler = null;
	private DrawerViewClickListener drawerViewListener = null;

	
	private ViewGroup adContentView = null;
	
	private ImageView adPosterView = null;
    private ViewGroup adTagContainer = null;
    private ImageView adIconView = null;
    private TextView adTitleView = null;
    private TextView adBodyView = null;
	
	/**
	 * Holds the current ad, or null before loading and after destroyAd; onAdLoaded compares
	 * callbacks against it.
	 */
	NativeAd nativeAd = null;

	
	public KeyboardDrawerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initContext(context);
	}
	
	public KeyboardDrawerView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
		initContext(context);
	}
	
	private void initContext(Context context)
	{
		this.context = context;
		// host is set only when the view is inflated with a ThemeActivity context; otherwise it
		// stays null.
		if (this.context instanceof ThemeActivity)
		{
			this.host = (ThemeActivity) this.context;
		}
		initHandler();
	}
	

    /**
     * Download and show a native ad.
     */
    private void loadNativeAd() 
    {
    	// The placement id comes from AppInfo under DRAWER_NATIVE_ADSID, with an empty default.
    	String adsId = AppInfo.getString(getContext(), "DRAWER_NATIVE_ADSID", "");
    	nativeAd = new NativeAd(this.getContext().getApplicationContext(), adsId);
        
        nativeAd.setAdListener(this);
        // Message 201 is delayed by 200 ms; destroyAd removes the same code, so a pending message
        // cannot fire after teardown.
        handler.sendEmptyMessageDelayed(201, 200);
    }
    
	private void initHandler()
	{
        // Binding to the main looper makes DrawerAdHandler run on the UI thread whichever thread
        // built the view.
        handler = new Handler(Looper.getMainLooper(), new DrawerAdHandler(this));
	}
	
	public void destroyAd()
	{
		if (nativeAd != null)
		{
			nativeAd.setAdListener(null);
			nativeAd.destroy();
		}
		// The field is cleared even when no ad existed, so a late onAdLoaded fails the identity
		// check and fills nothing.
		nativeAd = null;
		if (logoView != null)
		{
			logoView.setImageDrawable(null);
		}
        handler.removeMessages(201);
	}
	
	@Override
	public void onFinishInflate()
	{
		logoView = (ImageView) findViewById(R.id.keyboard_drawer_logo);
		titleView = (TextView) findViewById(R.id.title_text_view);
		logoView.setVisibility(View.VISIBLE);
		adContentView = (ViewGroup) findViewById(R.id.ads_content);
		adPosterView = (ImageView) findViewById(R.id.keyboard_drawer_ads_poster);
		adTagContainer = (ViewGroup) findViewById(R.id.keyboard_drawer_ads_tag_container);
		adIconView = (ImageView) findViewById(R.id.keyboard_drawer_ads_icon);
		adTitleView = (TextView) findViewById(R.id.keyboard_drawer_ads_title);
		adBodyView = (TextView) findViewById(R.id.keyboard_drawer_ads_desc);
		functionViewContent = (ViewGroup) findViewById(R.id.function_view_content);
		itemListView = (ListView) findViewById(R.id.drawer_item_list_view);
		drawerAdapter = new DrawerItemAdapter(this);
		itemListView.setAdapter(drawerAdapter);
		itemListView.setOnItemClickListener(this);
		// This must run after functionViewContent has been found on the line above, since it walks
		// that group's children.
		applyItemBackground();
		
		// In ad-free mode no ad is created, nativeAd stays null and destroyAd has nothing to
		// destroy.
		if (!AdUpdateHelper.isAdFree(getContext()))
		{
			loadNativeAd();
		}
	}
	
	private void applyItemBackground()
	{
		int selectedBg = R.drawable.theme_drawer_select;
		for (int i = 0; i < functionViewContent.getChildCount(); i++)
		{
			View view = functionViewContent.getChildAt(i);
			// Only LinearLayout children get the drawer background; any other child keeps its own.
			if (view == null || !(view instanceof LinearLayout))
			{
				continue;
			}
			view.setBackgroundResource(selectedBg);
		}
	}
	
	/**
	 * The list reference is stored as given and the adapter is only told to refresh; before
	 * onFinishInflate there is no adapter to notify.
	 */
	public void setDrawerItemList(ArrayList items)
	{
		this.drawerItems = items;
		if (drawerAdapter != null)
		{
			drawerAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View arg0) 
	{
		
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) 
	{
		if (drawerViewListener != null)
		{
			drawerViewListener.onDrawerViewClick(view);
		}
	}

	public void setOnDrawerViewListener(DrawerViewClickListener listener)
	{
		// A null listener is ignored, so passing null cannot clear one already set.
		if (listener != null)
		{
			this.drawerViewListener = listener;
		}
	}

	public void setLogoDrawable(Drawable logo)
	{
		// Calls made before onFinishInflate, or with a null drawable, leave the logo unchanged.
		if (logoView != null && logo != null)
		{
			logoView.setImageDrawable(logo);
		}
	}
	
	public void setTitleText(String text)
	{
		if (titleView != null && !TextUtils.isEmpty(text))
		{
			titleView.setText(text);
		}
	}
	
    @Override
    public void onError(Ad arg0, AdError arg1) {
    }

    @Override
    public void onAdLoaded(Ad ad) 
    {
    	// The ad container is made visible before the identity check below, so it shows even when
    	// that check returns early.
    	if (logoView.getVisibility() == View.VISIBLE)
    	{
    		logoView.setVisibility(View.INVISIBLE);
    		adContentView.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		adContentView.setVisibility(View.VISIBLE);
    	}

		// Drops callbacks from an ad that is no longer current, for example one loaded after
		// destroyAd.
		if (nativeAd == null || !ad.equals(nativeAd))
		{
			return;
		}

		NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
		if (adCoverImage != null)
		{
            ImageLoaderWrapper.displayImage(adCoverImage.getUrl(), adPosterView);
		}
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        if (adIcon != null)
        {
        	ImageLoaderWrapper.displayImage(adIcon.getUrl(), adIconView);
        }

        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        // Old AdChoices views are removed first, so repeated loads do not stack several of them in
        // the tag container.
        adTagContainer.removeAllViews();
        adTagContainer.addView(adChoicesView);

        adTitleView.setText(nativeAd.getAdTitle());
        adBodyView.setText(nativeAd.getAdBody());

        // Unregistering first keeps the ad from staying bound to a previously registered view
        // before it is bound to adContentView.
        nativeAd.unregisterView();
        nativeAd.registerViewForInteraction(adContentView);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

	
}
