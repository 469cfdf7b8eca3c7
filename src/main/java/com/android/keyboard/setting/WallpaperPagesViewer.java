/*
 * Activity with two tabbed pages, portrait and landscape, each showing a one-item grid where the
 * user enables and picks a conversation background image for that orientation. onCreate registers
 * a shared-preference listener and calls setUpPages, which builds the AdConfig lists, the grids,
 * the checkboxes, and the pager with its sliding tabs. A grid click leads to pickPortraitImage or
 * pickLandscapeImage, which start PictureSelectActivity with a target size and file name.
 * onActivityResult then clears the item's drawable and refreshes the grid. Static helpers let
 * callers ask whether a wallpaper is enabled or present for the current orientation.
 */
package com.android.keyboard.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.android.keyboard.resources.ColorResources;
import com.android.keyboard.resources.IdResources;
import com.android.keyboard.resources.LayoutResources;
import com.android.keyboard.resources.MenuResources;
import com.android.keyboard.theme.ThemeBaseActivity;
import com.android.keyboard.theme.ThemeLauncher;
import com.lantavel.common.uimodule.SlidingTabLayout;
import com.lantavel.common.uimodule.TabColorizer;
import com.android.keyboard.view.ThemePreviewDialog;

import java.util.ArrayList;
import java.util.List;

public class WallpaperPagesViewer extends ThemeBaseActivity  implements
SharedPreferences.OnSharedPreferenceChangeListener, ViewPager.OnPageChangeListener, TabColorizer {

	/**
	 * Used both as the theme name and as the tag logged in onResume.
	 */
	private final static String simpleName = WallpaperPagesViewer.class.getSimpleName();
	
	private View portraitPage = null;
	private View landscapePage = null;
	private ViewPager viewPager = null;
	private SlidingTabLayout tabLayout = null;

	/**
	 * WallpaperPagerAdapter reads these two lists directly. setUpPages fills both in matching
	 * order: index 0 is portrait and index 1 is landscape.
	 */
	List pageViews = null;
	List pageTitles = null;

	/**
	 * Resolved in setUpPages from the live or preview colour resources, depending on isLive, and
	 * applied by updateTabColors.
	 */
	private int selectedTabColor = 0;
	private int unselectedTabColor = 0;

	/**
	 * Each list holds one AdConfig. onActivityResult reads index 0, so each list must keep that
	 * item first.
	 */
	List <AdConfig> portraitItems = new ArrayList<AdConfig> ();
	List <AdConfig> landscapeItems = new ArrayList<AdConfig> ();
		
	private ThemePreviewDialog helper = null;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.pagetabs);
		
		SharedPreferences dfSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Registered here and unregistered in onDestroy. A change to either background-enable key
		// marks the theme reset.
		dfSharedPrefs.registerOnSharedPreferenceChangeListener(this);
		
		// setUpPages runs after setContentView because it looks up the pager and the tab layout in
		// that layout.
		setUpPages();
                loadThemeAds(getThemeName());
	}

	/**
	 * Binds the page's enable checkbox to the portrait key. The checkbox starts from the stored
	 * value, and WallpaperEnableListener handles later toggles.
	 */
	private void bindPortraitSwitch(View page) {
        CheckBox wallpaperCheckbox = (CheckBox) 
        		page.findViewById(IdResources.enablewallpaper);
        // A page layout without the checkbox is accepted, and in that case no listener is set.
        if (wallpaperCheckbox != null) {

            boolean isWallpaperEnabled = isPrefEnabled(page.getContext(),     
           		"pref_key_conv_enable_bkimage"); 

            wallpaperCheckbox.setChecked(isWallpaperEnabled);

            wallpaperCheckbox.setOnCheckedChangeListener(
           		new WallpaperEnableListener(this));
        }
	}

	/**
	 * Landscape counterpart of bindPortraitSwitch: it reads the landscape key and attaches
	 * LandscapeWallpaperListener.
	 */
	private void bindLandscapeSwitch(View page) {
        CheckBox wallpaperCheckbox = (CheckBox) 
        		page.findViewById(IdResources.enablewallpaper);
        if (wallpaperCheckbox != null) {

            boolean isWallpaperEnabled = isPrefEnabled(page.getContext(),     
           		"pref_key_conv_land_enable_bkimage"); 

            wallpaperCheckbox.setChecked(isWallpaperEnabled);

            wallpaperCheckbox.setOnCheckedChangeListener(
           		new LandscapeWallpaperListener(this));
        }
	}


	/**
	 * Both pages come from the same grid layout, so each page has its own gridview and
	 * enablewallpaper views, found by the same IDs.
	 */
	private void setUpPages() {
		LayoutInflater inflater = this.getLayoutInflater();
		inflater = LayoutInflater.from(this);

    	// set up views
        viewPager = (ViewPager) findViewById(IdResources.theme_viewpager);

        // Inflated without a parent. The pager adapter attaches these views to the ViewPager
        // later, in instantiateItem.
        portraitPage = inflater.inflate(LayoutResources.wallpapergrid, null);
        landscapePage = inflater.inflate(LayoutResources.wallpapergrid, null);
        
        WallpaperPagerAdapter wallpapersPagerAdapter = null;
        
  		// The file name and pref key of each AdConfig must match the strings that
  		// WallpaperItemClickListener, WallpaperGridAdapter, hasWallpaper and the pick methods
  		// compare against.
  		portraitItems.add(
  				new AdConfig(this, "conv_bk_image.png", 
  					"Wallpaper", "pref_key_conv_enable_bkimage"));

  		landscapeItems.add(
  				new AdConfig(this, "conv_bk_land_image.png", 
  					"Wallpaper", "pref_key_conv_land_enable_bkimage"));

  		// setUpGrid skips an empty list, but each list here has exactly one item, so both grids
  		// get an adapter and a click listener.
  		setUpGrid(portraitPage, portraitItems);
  		setUpGrid(landscapePage, landscapeItems);
        
        bindPortraitSwitch(portraitPage);
        bindLandscapeSwitch(landscapePage);
        
        // setup pagesViews List
        pageViews = new ArrayList();
        // The order of this list sets the pager positions and must stay aligned with pageTitles.
        pageViews.add(portraitPage);
        pageViews.add(landscapePage);

        pageTitles = new ArrayList();
        pageTitles.add("PORTRAIT");
        pageTitles.add("LANDSCOPE");
       
        // set up pager adapter
        wallpapersPagerAdapter = new WallpaperPagerAdapter(this);
        // The adapter reads pageViews and pageTitles, so both lists are filled before setAdapter.
        viewPager.setAdapter(wallpapersPagerAdapter);

        // set up sliding tab layout
        tabLayout = (SlidingTabLayout) findViewById(
        		IdResources.theme_pagertab);
        
        tabLayout.setDistributeEvenly(true);

        // connect sliding layout with its pager
        tabLayout.setViewPager(viewPager);

        // Page changes reach onPageSelected, which recolours the tab titles, and getIndicatorColor
        // supplies the indicator colour.
        tabLayout.setOnPageChangeListener(this);
        tabLayout.setCustomTabColorizer(this);

        Resources resource = this.getResources();
        if(isLive) {
        	selectedTabColor = resource.getColor(ColorResources.
        		thememanager_tab_color_selected);

        	unselectedTabColor = resource.getColor(ColorResources.
        		thememanager_tab_color_unselected);
        }
        else {
        	selectedTabColor = resource.getColor(ColorResources.
        		thememanager_tab_color_selected_preview);

        	unselectedTabColor = resource.getColor(ColorResources.
        			thememanager_tab_color_unselected_preview);

        }
        // Colours tab 0 as selected, matching the pager's first page, before any page-change event
        // arrives.
        updateTabColors(0);

        // This helper is released in releaseViews when the activity is destroyed.
        helper = new ThemePreviewDialog(this, this.isLive);
	}


	/**
	 * An adapter and a click listener are attached only when items is non-empty, so an empty list
	 * leaves the grid with neither.
	 */
	private void setUpGrid(View page, List items) {
		GridView gridView = (GridView) page.findViewById(IdResources.gridview);
		
        if (items.size() > 0) {
	        WallpaperGridAdapter adapter = 
	        	new WallpaperGridAdapter(this, items);

	        gridView.setAdapter(adapter);
	
	        // The listener gets the same list instance as the adapter, so the drawable changes it
	        // makes are seen by the adapter.
	        WallpaperItemClickListener itemclickListener = 
	        		new WallpaperItemClickListener(this);

	        itemclickListener.setItems(items);
	        itemclickListener.setGridView(gridView);
	        
	        gridView.setOnItemClickListener(itemclickListener);
        }
	} 

	/**
	 * Both screen helpers cast context to Activity, so a non-Activity context throws
	 * ClassCastException. The size comes from the current display metrics, so width and height
	 * follow the current orientation.
	 */
	public static int getScreenWidth(Context context) {
		return ((Activity) context).getApplicationContext()
       			.getResources().getDisplayMetrics().widthPixels;
	}
		
	public static int getScreenHeight(Context context) {
       return ((Activity) context).getApplicationContext()
    		   .getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Starts PictureSelectActivity sized for the portrait background. Request code 102 is matched
	 * in onActivityResult.
	 */
	final void pickPortraitImage(Context context) {
        Intent imageChooser = new Intent(context, 
        		PictureSelectActivity.class);

       	final int screenWidth = getScreenWidth(context);
		final int screenHeight = getScreenHeight(context);

		// portrait image spans the shorter screen side
		final int width = (screenHeight < screenWidth) ? 
			screenHeight :	screenWidth;

		// height is 76.7 % of the width
		final int height = (width * 767) / 1000;		

        // Example: on a 1080x1920 screen the width is 1080 in either orientation, and the height
        // is 1080*767/1000 = 828 after integer truncation.
        imageChooser.putExtra("width", width);
        imageChooser.putExtra("height", height);

        // This file name must match the one WallpaperGridAdapter and hasWallpaper load for the
        // portrait item.
        imageChooser.putExtra("filename", "conv_bk_image.png");
  
        startActivityForResult(imageChooser, 102);
	}

	/**
	 * Landscape counterpart of pickPortraitImage, using request code 103.
	 */
	final void pickLandscapeImage(Context context) {

        Intent imageChooser = new Intent(context, 
        		PictureSelectActivity.class);

       	final int screenWidth = getScreenWidth(context);
		final int screenHeight = getScreenHeight(context);

		// landscape image spans the longer screen side
		final int width = (screenHeight < screenWidth) ? 
				screenWidth : screenHeight;

        // height is 32 % of the width
        final int height = (width * 32) / 100;		

        // Example: on a 1080x1920 screen the width is 1920, and the height is 1920*32/100 = 614,
        // truncated from 614.4.
        imageChooser.putExtra("width", width);
        imageChooser.putExtra("height", height);
        imageChooser.putExtra("filename", "conv_bk_land_image.png");
  
        startActivityForResult(imageChooser, 103);
	}


	/**
	 * Makes the grid redraw through its adapter, so getView reloads any drawable that was cleared.
	 * This expects the grid's adapter to be a WallpaperGridAdapter, which setUpGrid installs only
	 * for a non-empty list.
	 */
	private void refreshGrid(View page) {
		GridView gridView = (GridView) page.findViewById(IdResources.gridview);
		if (gridView != null) {
			WallpaperGridAdapter adapter = (WallpaperGridAdapter) 
				gridView.getAdapter();

			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * A missing key reads as false, so a background counts as disabled until it is stored as true.
	 */
	public static boolean isPrefEnabled(Context context, String prefName) {
		SharedPreferences sharedPrefs = 
			PreferenceManager.getDefaultSharedPreferences(context);

		return sharedPrefs.getBoolean(prefName, false);
	}

	/**
	 * Returns true only when two things hold for the current orientation: its background
	 * preference is enabled, and PictureSelectActivity.loadWallpaper returns a non-null drawable
	 * for its file. A disabled preference returns false without loading anything.
	 */
	public static boolean hasWallpaper(Context context) {
		SharedPreferences sharedPrefs = 
			PreferenceManager.getDefaultSharedPreferences(context);

		Drawable wallpaper = null;

		// Any orientation other than landscape, including undefined, uses the portrait key and
		// file.
		if (context.getResources().getConfiguration().orientation == 
				Configuration.ORIENTATION_LANDSCAPE) {

            boolean isWallpaperEnabled = sharedPrefs.getBoolean(
           		"pref_key_conv_land_enable_bkimage", false); 
			
			if (!isWallpaperEnabled) return false;

			wallpaper = PictureSelectActivity.loadWallpaper(context, 
				"conv_bk_land_image.png");
		}
		else {
            boolean isWallpaperEnabled = sharedPrefs.getBoolean(
           		"pref_key_conv_enable_bkimage", false); 
           
			if (!isWallpaperEnabled) return false;

			wallpaper = PictureSelectActivity.loadWallpaper(context, 
				"conv_bk_image.png");
		}

		if (wallpaper != null) return true;
		else return false;
	}

	/**
	 * Makes the same orientation choice as hasWallpaper, but checks only the preference, not
	 * whether the file loads.
	 */
	public static boolean isWallpaperEnabled(Context context) {
		
		if (context.getResources().getConfiguration().orientation == 
			Configuration.ORIENTATION_LANDSCAPE) {
			return isPrefEnabled(context, "pref_key_conv_land_enable_bkimage");
		}
		else {
			return isPrefEnabled(context, "pref_key_conv_enable_bkimage");
		}
	}
	
	final void putPrefBoolean(Context context, String key, boolean enabled) {
		SharedPreferences sharedPrefs = 
			PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = sharedPrefs.edit();
        // commit writes synchronously, and its boolean result is discarded.
        editor.putBoolean(key, enabled).commit();
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Request codes 102 and 103 come from the two pick methods. With resultCode 0, the
        // matching item's drawable is cleared so the adapter reloads the file on its next getView,
        // the theme is marked reset, and that page's grid is redrawn.
        if (102 == requestCode)
        { 
            if (resultCode == 0)
            {
            	((AdConfig) portraitItems.get(0)).setDrawable(null); 

            	markThemeReset(this);

    			refreshGrid(portraitPage);
            }
        } else if (103 == requestCode) {
            if (resultCode == 0)
            {
            	((AdConfig) landscapeItems.get(0)).setDrawable(null); 

            	markThemeReset(this);
    			refreshGrid(landscapePage);
            }
        }

        // The base class receives every result, including the two handled above.
        super.onActivityResult(requestCode, resultCode, intent);
    }

	@Override
	public void onDestroy() {
		// Unregisters the listener before super.onDestroy, and afterwards releaseViews drops the
		// references held by the listeners, adapters and fields.
		SharedPreferences dfSharedPrefs = 
			PreferenceManager.getDefaultSharedPreferences(this);
		dfSharedPrefs.unregisterOnSharedPreferenceChangeListener(this);

		super.onDestroy();
		releaseViews();
	}


	@Override
	protected void onResume() {
		super.onResume();
		ThemeLauncher.logActivityOpen(this, simpleName);
	}


	/**
	 * Tears down both pages the same way: it detaches the item click listener and clears its
	 * references, clears the preview images, empties and drops the item list, and then clears the
	 * adapter's list after notifying it. Each step is guarded, so a page, grid, listener or
	 * adapter that was never built is skipped.
	 */
	private void releaseViews() {
		if (portraitPage != null) {
			GridView gridView = (GridView) portraitPage
					.findViewById(IdResources.gridview);
			if (gridView != null) {
				if (gridView.getOnItemClickListener() != null
						&& gridView.getOnItemClickListener() instanceof WallpaperItemClickListener) {
					WallpaperItemClickListener listener = (WallpaperItemClickListener) gridView
							.getOnItemClickListener();
					// Clearing the listener's fields and removing it from the grid stops it from
					// reaching the items list after release.
					listener.items = null;
					listener.gridView = null;
					gridView.setOnItemClickListener(null);
				}

				for (int i = 0; i < gridView.getChildCount(); i++) {
					if (gridView.getChildAt(i) != null) {
						ImageView image = (ImageView) gridView
								.findViewById(IdResources.theme_preview_icon);
						if (image != null) {
							image.setImageDrawable(null);
							image.setBackgroundDrawable(null);
						}
					}
				}

				// The list is emptied before the adapter below is notified, and the adapter holds
				// this same list, so it reports zero items on that notification.
				if (this.portraitItems != null) {
					this.portraitItems.clear();
					this.portraitItems = null;
				}

				if (gridView.getAdapter() != null
						&& gridView.getAdapter() instanceof WallpaperGridAdapter) {
					WallpaperGridAdapter adapter = (WallpaperGridAdapter) gridView
							.getAdapter();
					adapter.notifyDataSetChanged();
					adapter.items = null;
				}
			}
			this.portraitPage = null;
		}
		
		if (landscapePage != null) {
			GridView gridView = (GridView) landscapePage
					.findViewById(IdResources.gridview);
			if (gridView != null) {
				if (gridView.getOnItemClickListener() != null
						&& gridView.getOnItemClickListener() instanceof WallpaperItemClickListener) {
					WallpaperItemClickListener listener = (WallpaperItemClickListener) gridView
							.getOnItemClickListener();
					listener.items = null;
					listener.gridView = null;
					gridView.setOnItemClickListener(null);
				}

				for (int i = 0; i < gridView.getChildCount(); i++) {
					if (gridView.getChildAt(i) != null) {
						ImageView image = (ImageView) gridView
								.findViewById(IdResources.theme_preview_icon);
						if (image != null) {
							image.setImageDrawable(null);
							image.setBackgroundDrawable(null);
						}
					}
				}

				if (this.landscapeItems != null) {
					this.landscapeItems.clear();
					this.landscapeItems = null;
				}

				if (gridView.getAdapter() != null
						&& gridView.getAdapter() instanceof WallpaperGridAdapter) {
					WallpaperGridAdapter adapter = (WallpaperGridAdapter) gridView
							.getAdapter();
					adapter.notifyDataSetChanged();
					adapter.items = null;
				}
			}
			this.landscapePage = null;
		}

		if (viewPager != null)
			viewPager = null;

		if (tabLayout != null)
			tabLayout = null;

		if (pageTitles != null) {
			pageTitles.clear();
			pageTitles = null;
		}

		// The preview dialog helper is released explicitly before its reference is dropped.
		if (helper != null) {
			helper.release();
			helper = null;
		}
	}
	
	

	@Override
	public void onSharedPreferenceChanged (SharedPreferences sharedPreferences, 
		String key) {

		if (this != null) { 

			Resources resources = this.getResources();
			// Only the two background-enable keys matter here, matched case-insensitively. Any
			// other key change is ignored.
			if (key.equalsIgnoreCase("pref_key_conv_enable_bkimage")|| 
					key.equalsIgnoreCase("pref_key_conv_land_enable_bkimage")) {
				markThemeReset(this);
			}
                }
	}

	/**
	 * The indicator uses the selected colour at every tab position.
	 */
	@Override
	public int getIndicatorColor(int position) {
		return selectedTabColor;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
      	int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Page selection recolours the tab titles. Scroll events are ignored.
		updateTabColors(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Expects every child of the tab strip to be a TextView. The tab at selectTabIndex gets
	 * selectedTabColor, and every other tab gets unselectedTabColor.
	 */
	private void updateTabColors(int selectTabIndex) {
		ViewGroup tabStrip = (ViewGroup) tabLayout.getTabStrip();
		Log.w("", "");
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			TextView textView = (TextView) tabStrip.getChildAt(i);

        	if (selectTabIndex == i) {
            	textView.setTextColor(selectedTabColor);
        	} 
			else {
            	textView.setTextColor(unselectedTabColor);
        	}
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MenuResources.menu_star_rate, menu);
		return super.onCreateOptionsMenu(menu);
	}
  
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both menu IDs belong to the menu_star_rate menu that onCreateOptionsMenu inflates.
		if (IdResources.menu_rate == item.getItemId()) {
			PackageHelper.openMarketPage(this, getPackageName());
		} else if (IdResources.menu_app == item.getItemId()) {
			ThemeLauncher.openMoreApps(this);
			return true;
		}
		return false;
	}

	@Override
	protected String getThemeName() {
		return simpleName;
	}

}
