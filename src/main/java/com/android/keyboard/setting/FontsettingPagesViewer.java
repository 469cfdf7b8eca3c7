/*
 * Shows installed fonts on two pages of a ViewPager with sliding tabs, each page a GridView of
 * FontItem entries. Each page's list is read from a private text file of "package:file" lines,
 * skipping duplicate file names, and bound to a FontGridAdapter and FontItemClickListener.
 * onCreate either launches the scan dialog (when no local fonts were loaded) or starts a
 * FontScanner scan; the listeners registered with them drive refreshPages, which reloads both
 * lists and rebinds the grids. Both scanner listeners are static registrations, so onDestroy
 * clears them and releaseResources drops lists, adapters' items, the handler and the typeface
 * cache. Tab text colors follow the selected page through onPageSelected.
 */
package com.android.keyboard.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.android.keyboard.resources.ColorResources;
import com.android.keyboard.resources.DrawableResources;
import com.android.keyboard.resources.IdResources;
import com.android.keyboard.resources.LayoutResources;
import com.android.keyboard.resources.MenuResources;
import com.android.keyboard.scanfonts.FontItem;
import com.android.keyboard.scanfonts.FontScanner;
import com.android.keyboard.scanfonts.ScanTtfFontsDialog;
import com.android.keyboard.theme.ThemeBaseActivity;
import com.android.keyboard.theme.ThemeLauncher;
import com.android.keyboard.theme.ThemeManager;
import com.android.keyboard.theme.TypefaceCache;
import com.lantavel.common.uimodule.SlidingTabLayout;
import com.lantavel.common.uimodule.TabColorizer;
import com.android.keyboard.view.ThemePreviewDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FontsettingPagesViewer extends ThemeBaseActivity implements ViewPager.OnPageChangeListener , TabColorizer {

	/**
	 * Serves as the log tag for activity-open and preview statistics and as the theme name
	 * returned by getThemeName.
	 */
	private static final String TAG = FontsettingPagesViewer.class.getSimpleName();

	/**
	 * Both pages are inflated from the same grid layout in setupViews; the first shows fonts from
	 * scan_ttf_fonts_flipfont, the second from scan_ttf_fonts. releaseResources nulls them, and
	 * refreshPages does nothing once localFontsPage is null.
	 */
	View localFontsPage = null, sdcardFontsPage = null;
	private ViewPager pager = null;
	private SlidingTabLayout tabLayout = null;

	/**
	 * pageViews holds the two inflated pages in tab order (local first), and pageTitles holds the
	 * tab labels.
	 */
	List pageViews = null;
	List pageTitles = null;

	/**
	 * Chosen in setupViews from the live or preview color resources according to isLive, then used
	 * by updateTabColors and getIndicatorColor.
	 */
	private int selectedTabColor = 0;
	private int unselectedTabColor = 0;

	/**
	 * Lists of FontItem filled by loadFontList, which only appends file names not already present,
	 * so reloading into the same list adds only new fonts.
	 */
	List localFonts = new ArrayList();
	List sdcardFonts = new ArrayList();
	
	/**
	 * Set to null in releaseResources; refreshPages and updateFontPreviews check for null, so no
	 * task is posted after the activity is released.
	 */
	private Handler handler = new Handler();
	private ThemePreviewDialog loadingDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutResources.pagetabs);

		setupViews();

		// setupViews has already loaded the local list, so an empty list here means the local scan
		// file is missing or holds no valid lines; the full scan dialog is shown then, otherwise a
		// "simple" rescan runs through FontScanner.
		if (localFonts.size() <= 0) {
			Context ctx = this.getBaseContext();
			Intent dlg = new Intent(ctx, ScanTtfFontsDialog.class);
			// The intent is started from the base context rather than from this activity, so it
			// needs FLAG_ACTIVITY_NEW_TASK.
			dlg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			dlg.putExtra("scantype", "simple");
			ctx.startActivity(dlg);

			ScanTtfFontsDialog.setScanListener(new DefaultFontListener(this));

		} else {
			FontScanner.startScan(this, "simple");
			FontScanner.setScanListener(new DefaultFontRefreshListener(this));
		}
		loadThemeAds(getThemeName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseResources();
		// Scanner listeners are registered statically and hold this activity; clearing them keeps
		// the scanners from calling into a destroyed activity.
		ScanTtfFontsDialog.setScanListener(null);
		FontScanner.setScanListener(null);

	}

	@Override
	protected void onResume() {
		super.onResume();
		ThemeLauncher.logActivityOpen(this, TAG);
	}

	/**
	 * Detaches click listeners and adapter items from both grids before dropping the page views,
	 * so the widgets keep no links to the font lists.
	 */
	private void releaseResources() {
		if (this.pager != null) {
			this.pager = null;
		}
		if (this.pageViews != null) {
			this.pageViews.clear();
			this.pageViews = null;
		}
		if (this.pageTitles != null) {
			this.pageTitles.clear();
			this.pageTitles = null;
		}

		if (this.sdcardFonts != null) {
			this.sdcardFonts.clear();
			this.sdcardFonts = null;
		}

		if (localFontsPage != null) {
			GridView gridView = (GridView) localFontsPage
					.findViewById(IdResources.gridview);
			if (gridView != null) {

				if (gridView.getOnItemClickListener() != null
						&& gridView.getOnItemClickListener() instanceof FontItemClickListener) {
					FontItemClickListener l = (FontItemClickListener) gridView
							.getOnItemClickListener();
					// Breaks the listener's references to the list and the grid before detaching
					// it.
					l.items = null;
					l.gridView = null;
					gridView.setOnItemClickListener(null);
				}
				if (localFonts != null) {
					localFonts.clear();
					localFonts = null;
				}

				if (gridView.getAdapter() != null
						&& gridView.getAdapter() instanceof FontGridAdapter) {
					FontGridAdapter fga = (FontGridAdapter) gridView
							.getAdapter();
					// The adapter is notified before its items are set to null.
					fga.notifyDataSetChanged();
					fga.items = null;
				}
			}
			localFontsPage = null;
		}

		if (this.sdcardFontsPage != null) {
			GridView gridView = (GridView) this.sdcardFontsPage
					.findViewById(IdResources.gridview);
			if (gridView != null) {

				if (gridView.getOnItemClickListener() != null
						&& gridView.getOnItemClickListener() instanceof FontItemClickListener) {
					FontItemClickListener l = (FontItemClickListener) gridView
							.getOnItemClickListener();
					l.items = null;
					l.gridView = null;
					gridView.setOnItemClickListener(null);
				}
				if (this.sdcardFonts != null) {
					this.sdcardFonts.clear();
					this.sdcardFonts = null;
				}

				if (gridView.getAdapter() != null
						&& gridView.getAdapter() instanceof FontGridAdapter) {
					FontGridAdapter fga = (FontGridAdapter) gridView
							.getAdapter();
					fga.notifyDataSetChanged();
					fga.items = null;
				}
			}
			this.sdcardFontsPage = null;
		}

		handler = null;

		if (loadingDialog != null) {
			loadingDialog.release();
			loadingDialog = null;
		}
		
		// Typefaces loaded for the previews are dropped together with the lists that referenced
		// them.
		TypefaceCache.clearCache();
	}

	/**
	 * Reloads both lists from their scan files, rebinds the grids and the full-scan button,
	 * schedules FontGridRefreshTask after 200 ms, and then notifies the adapter of the visible
	 * page right away.
	 */
	final void refreshPages() {

		if (localFontsPage != null) {

			loadFontList("scan_ttf_fonts_flipfont", localFonts);
			bindFontGrid(localFontsPage, localFonts);

			loadFontList("scan_ttf_fonts", sdcardFonts);
			bindFontGrid(sdcardFontsPage, sdcardFonts);
			updateFullScanButton(sdcardFontsPage);

			if (handler != null) {
				handler.postDelayed(new FontGridRefreshTask(this), 200);
			}

			// Page index 0 is the local fonts page, as added first in setupViews.
			if (pager.getCurrentItem() == 0)
				refreshGrid(localFontsPage);
			else
				refreshGrid(sdcardFontsPage);

		}
	}

	/**
	 * bindFontGrid only sets an adapter for a non-empty list, so a grid may have none; the null
	 * check covers that.
	 */
	void refreshGrid(View pv) {
		GridView gridView = (GridView) pv.findViewById(IdResources.gridview);
		if (gridView != null) {
			if (gridView.getAdapter() != null) {
				FontGridAdapter fga = (FontGridAdapter) gridView.getAdapter();
				fga.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Posts one FontApplyTask per item whose typeface is still null; items already loaded are
	 * skipped, so calling this again only queues what is missing.
	 */
	final void updateFontPreviews(Context ctx, List fontPkgs, View pv) {

		if (fontPkgs != null) {
			for (int i = 0; i < fontPkgs.size(); i++) {

				if (((FontItem) fontPkgs.get(i)).getTypeface() == null) {
					FontItem pkg = (FontItem) fontPkgs.get(i);
					if (handler != null)
						handler.post(new FontApplyTask(this, pkg, ctx, pv));
				}
			}
		}
	}
	
	/**
	 * With an empty SD card list, shows the full-scan button and hides the grid; otherwise the
	 * reverse. The click listener is attached again on every call.
	 */
	private void updateFullScanButton(View pv) {
		if (sdcardFonts == null)
			return;
	
		Button btnScan = (Button) pv.findViewById(IdResources.fullscan);
		GridView gridview = (GridView) pv.findViewById(IdResources.gridview);
		if (btnScan != null) {
			if (sdcardFonts.size() <= 0) {
				btnScan.setVisibility(View.VISIBLE);
				if (gridview != null)
					gridview.setVisibility(View.GONE);
			} else {
				btnScan.setVisibility(View.GONE);
				
				if (gridview != null)
					gridview.setVisibility(View.VISIBLE);
				
			}
			btnScan.setOnClickListener(new FontResetClickListener(this));
		}
	}

	private void bindMoreOnlineButton(View pv) {
		View moreSettings = (View) pv.findViewById(IdResources.moreonlinefont);
		if (moreSettings != null) {
			moreSettings
					.setOnClickListener(new StoreLinkClickListener(this));
		}
	}

	/**
	 * Reuses the moreonlinefont view on the second page, giving it the search-font background and
	 * a clear-font action instead of the store link.
	 */
	private void bindSearchFontButton(View pv) {
		View moreSettings = (View) pv.findViewById(IdResources.moreonlinefont);
		if (moreSettings != null) {
			moreSettings.setBackgroundResource(DrawableResources.searchfont);
			moreSettings
					.setOnClickListener(new ClearFontClickListener(this));
		}
	}

	/**
	 * Lists must be loaded before bindFontGrid, because an empty list leaves a grid unbound;
	 * onCreate relies on localFonts being filled here to choose the scan path.
	 */
	private void setupViews() {
		pager = (ViewPager) this.findViewById(IdResources.theme_viewpager);

		android.view.LayoutInflater inflater = this.getLayoutInflater();

		inflater = LayoutInflater.from(this);
		localFontsPage = inflater.inflate(LayoutResources.flipfontgrid, null);
		sdcardFontsPage = inflater.inflate(LayoutResources.flipfontgrid, null);

		loadFontList("scan_ttf_fonts_flipfont", localFonts);
		bindFontGrid(localFontsPage, localFonts);
		bindMoreOnlineButton(localFontsPage);

		loadFontList("scan_ttf_fonts", sdcardFonts);
		bindFontGrid(sdcardFontsPage, sdcardFonts);
		bindSearchFontButton(sdcardFontsPage);
		updateFullScanButton(sdcardFontsPage);

		pageViews = new ArrayList();

		pageViews.add(localFontsPage);
		pageViews.add(sdcardFontsPage);

		pageTitles = new ArrayList();

		pageTitles.add("LOCAL FONTS");
		pageTitles.add("SDCARD FONTS");
		pageTitles.add("ONLINE FONTS");

		FontPagerAdapter fp = new FontPagerAdapter(this);
		pager.setAdapter(fp);

		// This activity acts as both the page change listener and the tab colorizer, so page
		// swipes reach onPageSelected.
		tabLayout = (SlidingTabLayout) findViewById(IdResources.theme_pagertab);
		tabLayout.setDistributeEvenly(true);
		tabLayout.setViewPager(pager);
		tabLayout.setOnPageChangeListener(this);
		tabLayout.setCustomTabColorizer(this);

		Resources res = this.getResources();
		if (isLive) {
			selectedTabColor = res
					.getColor(ColorResources.thememanager_tab_color_selected);
			unselectedTabColor = res
					.getColor(ColorResources.thememanager_tab_color_unselected);
		} else {
			selectedTabColor = res
					.getColor(ColorResources.thememanager_tab_color_selected_preview);
			unselectedTabColor = res
					.getColor(ColorResources.thememanager_tab_color_unselected_preview);
		}
		// Colors the first tab as selected, matching the pager's initial page.
		updateTabColors(0);
		
		// Created once here and shown each time refreshPreview runs.
		loadingDialog = new ThemePreviewDialog(this, isLive);
	}

	final boolean isCurrentFont(Context ctx, String name) {
		ThemeManager p = ThemeManager.getInstance(ctx);
		String oldf = p.getSelectedFont();
		// Compared without regard to case against the font name stored by ThemeManager.
		return oldf.equalsIgnoreCase(name);
	}

	void setPreviewSelected(View previewView, boolean selected) {
		// When the check icon view is missing, nothing is changed; otherwise the icon and the
		// name's outline drawable switch together.
		View v = previewView
					.findViewById(IdResources.theme_preview_icon_select);
		if(v != null){		
			View name = previewView.findViewById(IdResources.theme_preview_name);
			if(selected) {
				v.setVisibility(View.VISIBLE);		
				name.setBackgroundResource(DrawableResources.font_setting_outline_selected);
			} else {
				name.setBackgroundResource(DrawableResources.font_setting_outline_unselected);
				v.setVisibility(View.GONE);	
			}
		}
	}

	final void setCurrentFont(Context ctx, String name) {
		ThemeManager p = ThemeManager.getInstance(ctx);
		p.setFont(name);
	}

	private void bindFontGrid(View pv, List items) {
		GridView gridView = (GridView) pv.findViewById(IdResources.gridview);
		// An empty list leaves the grid without an adapter or click listener.
		if (items.size() > 0) {
			FontGridAdapter adapt = new FontGridAdapter(this, items);
			gridView.setAdapter(adapt);
			FontItemClickListener onClick = new FontItemClickListener(this);
			onClick.setItems(items);			
			onClick.setGridView(gridView);
			gridView.setOnItemClickListener(onClick);
			
		}		
	}

	final void refreshGridAdapter(View pv) {
		GridView gridView = (GridView) pv.findViewById(IdResources.gridview);
		if(gridView != null) {
			if (gridView.getAdapter() != null) {
				FontGridAdapter fga = (FontGridAdapter) gridView.getAdapter();
				fga.notifyDataSetChanged();
			}		
		}
	}

	/**
	 * Reads the whole private file with one read sized by available(), decoding the bytes with the
	 * platform default charset; a missing file or any error yields an empty string.
	 */
	private static String readFileContents(Context context, String filename) {
		String line = "";
		InputStream fis = null;
		try {
			fis = context.openFileInput(filename);
			byte[] ba = new byte[fis.available()];
			int ret = fis.read(ba);

			if (ret > 0)
				line = new String(ba);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return line;
	}

	private boolean containsFontFile(List fontPkgs, String filename) {
		boolean rc = false;
		for (int i = 0; i < fontPkgs.size(); i++) {
			FontItem n = (FontItem) fontPkgs.get(i);
			// Matching is by file name only and ignores case.
			if (filename.equalsIgnoreCase(n.getFileName())) // file item
			{
				rc = true;
				break;
			}
		}

		return rc;
	}

	/**
	 * Each line is split on ":" and kept only with exactly two parts. "pkg:Font.ttf" becomes
	 * FontItem("pkg", "Font.ttf"), while "a:b:c" or an empty line is skipped, so an empty file
	 * adds nothing.
	 */
	private void loadFontList(String listFile, List output) {
		String s = FontsettingPagesViewer.readFileContents(this, listFile);
		String fontsLine[] = s.split("\n");

		if (fontsLine != null) {
			for (int i = 0; i < fontsLine.length; i++) {
				String name[] = fontsLine[i].split(":");
				if (name != null && name.length == 2) {
					if (!containsFontFile(output, name[1]))
					{
						output.add(new FontItem(name[0], name[1]));
						Log.e("FONT:", "pkg:" + name[0] + " file:" + name[1]);
					}
				}
			}
		}
	}

	/**
	 * Shows the scan dialog for the given scan type and registers FontListReadyListener to receive
	 * its result.
	 */
	void startScan(String type) {
		Context ctx = this.getBaseContext();
		Intent dlg = new Intent(ctx, ScanTtfFontsDialog.class);
		dlg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		dlg.putExtra("scantype", type);
		ctx.startActivity(dlg);

		ScanTtfFontsDialog.setScanListener(new FontListReadyListener(this));
	}
	
	final void refreshPreview() {
		if(loadingDialog != null)
			loadingDialog.show();
		
		ThemePreviewDialog.logPreviewStats(this, "font", TAG);
	}


	@Override
	public int getIndicatorColor(int position) {
		// The indicator uses the selected color for every position.
		return selectedTabColor;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		updateTabColors(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Assumes every child of the tab strip is a TextView. For position 1, child 1 gets
	 * selectedTabColor and every other child gets unselectedTabColor.
	 */
	private void updateTabColors(int position) {
		ViewGroup tabStrip = (ViewGroup) tabLayout.getTabStrip();
		Log.w("", "");
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			TextView tv = (TextView) tabStrip.getChildAt(i);
			if (position == i)
				tv.setTextColor(selectedTabColor);
			else
				tv.setTextColor(unselectedTabColor);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater mi = this.getMenuInflater();
		mi.inflate(MenuResources.menu_star_rate, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (IdResources.menu_rate == item.getItemId()) {
			// The rate item opens the market page for this package and still falls through to
			// return false.
			PackageHelper.openMarketPage(this, this.getPackageName());
		} else if (IdResources.menu_app == item.getItemId()) {
			ThemeLauncher.openMoreApps(this);
			return true;
		}

		return false;

	}

	@Override
	protected String getThemeName() {
		// Passed to loadThemeAds in onCreate.
		return FontsettingPagesViewer.TAG;
	}



}
