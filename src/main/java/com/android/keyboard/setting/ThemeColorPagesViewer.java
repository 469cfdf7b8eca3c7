/*
 * Shows a two-page settings screen for keyboard colours. One page lists colour themes: built-in
 * presets, themes read from remote config JSON, and a leading custom entry. It also has a
 * horizontal strip of keyboard theme previews, with each packaged theme shown only when its
 * package is installed. The other page is a grid of individual colour settings. Both pages share
 * the default SharedPreferences with the rest of the keyboard, and any colour-key change marks the
 * theme for reset. Views are built in onCreate, and releaseResources() unhooks listeners,
 * adapters, lists and drawables after onDestroy.
 */
package com.android.keyboard.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.inbuymodule.AdUpdateHelper;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.android.keyboard.resources.ColorResources;
import com.android.keyboard.resources.DrawableResources;
import com.android.keyboard.resources.IdResources;
import com.android.keyboard.resources.LayoutResources;
import com.android.keyboard.resources.MenuResources;
import com.android.keyboard.theme.ThemeBaseActivity;
import com.android.keyboard.theme.ThemeColorConfig;
import com.android.keyboard.theme.ThemeItem;
import com.android.keyboard.theme.ThemeLauncher;
import com.lantavel.common.uimodule.SlidingTabLayout;
import com.lantavel.common.uimodule.TabColorizer;
import com.android.keyboard.view.ThemePreviewDialog;
import com.analytics.stats.AdsStatsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the preference listener, the page listener for the tab strip, and the tab colorizer, so
 * all three callbacks read the same tab colour fields set in initViews.
 */
public class ThemeColorPagesViewer extends ThemeBaseActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, ViewPager.OnPageChangeListener,
		TabColorizer {
	private final static String logTag = ThemeColorPagesViewer.class
			.getSimpleName();

	/**
	 * Row 0 is the custom entry and is inserted separately at the head of the list. Each row is a
	 * name plus seven colour strings, passed in the ThemeColorConfig constructor order that
	 * loadOnlineColorThemes fills from keyboardbgcolor through keypreviewtextcolor.
	 */
	private static String[][] presetColorThemes = { // preset color themes
		{ "Custom Color", 
				"#00000000", "#00000000", "#00000000", "#00000000", "#00000000",
				"#00000000", "#00000000" },
		{ "Pink",
				"#fff7b7d3", "#00000000", "#00000000", "#00000000", "#00000000",
				"#00000000", "#00000000" },
		{ "Purple",
				"#ff9d85be", "#00000000", "#00000000", "#00000000", "#00000000",
				"#00000000", "#00000000" },
		{ "Blue",
				"#ff7ed3f7", "#00000000", "#00000000", "#00000000", "#00000000",
				"#00000000", "#00000000" },
		{ "Deep Pink",
				"#ffe24f7c", "#00000000", "#00000000", "#00000000", "#00000000",
				"#00000000", "#00000000" }

	};

	// name, drawable name, theme id or theme package name
	private static String[][] keyboardThemeEntries = { 
		{ "Rainbow", "key_vertical_01",	"28" },
		{ "Night Cyan", "key_vertical_02", "23" },
		{ "Colorful Life", "key_vertical_03", "20" },		
		{ "Newyear", "key_vertical_04", "26" },
		
		{ "No frame", "key_vertical_07", "29" },		
		{ "Leaf Drop", "key_vertical_08", "3" },
		{ "Letter Paper", "key_vertical_09", "27" },
		{ "Night Stars", "key_vertical_10", "7" },
		
		{ "Cute Chicken", "key_vertical_12", "com.lantavel.themestudio.cutechicken" },
		{ "Cute Rabbit","key_vertical_13", "com.lantavel.themestudio.cuterabbit" },
		{ "Love Pink","key_vertical_14", "com.lantavel.themestudio.loverpink2" },
		{ "Love Gift","key_vertical_16", "com.lantavel.themestudio.lovegift" },

		{ "Love Bird","key_vertical_17", "com.lantavel.themestudio.lovebird" },
		{ "Valentineday Love","key_vertical_18", "com.lantavel.themestudio.valentineday" },
		{ "Love Pink","key_vertical_19", "com.lantavel.themestudio.lovepink" },
		{ "Blue Flat","key_vertical_20", "4" },
		
		{ "Luxury Gold ","key_vertical_22", 
			"5" },
		{ "Ink Painting","key_vertical_23", 
			"com.lantavel.themestudio.inkpainting" },
		{ "Sapphire","key_vertical_24", "2" },
		{ "Sky Cloud","key_vertical_25", "6" },
	};

	/**
	 * Preference key that applyThemeColor writes the chosen colour key into.
	 */
	public static String themeNameKey = "pref_keyboard_layout_20110916";
	View colorThemesPage = null;
	View advancedColorPage = null;
	private ViewPager themePager = null;
	private SlidingTabLayout pagerTabs = null;
	/**
	 * The two inflated pages, in the same order as pageTitles: the theme grid first, the advanced
	 * grid second.
	 */
	List pageViews = null;
	List pageTitles = null;
	int pageIndex = 0;

	/**
	 * Holds the final order Custom, then the remote themes, then Pink, Purple, Blue and Deep Pink.
	 * applyThemeColor indexes into this list with a saved position.
	 */
	List colorThemeList = new ArrayList();

	private List advancedColorItems = new ArrayList();

	/**
	 * Filled from resources in initViews, with a different pair chosen by isLive. They stay 0
	 * until then.
	 */
	private int selectedTabColor = 0;
	private int unselectedTabColor = 0;

	Handler handler = new Handler();

	int gridWidth = 0;

	/**
	 * Created at the end of initViews and shown by refreshPreview. It is released and nulled in
	 * releaseResources.
	 */
	private ThemePreviewDialog colorPickerDialog = null;

	/**
	 * Order matters here. The layout must be set before initViews looks up the pager and tab
	 * strip, and populateKeyboardThemes needs the colorThemesPage that initViews inflates.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		prefs.registerOnSharedPreferenceChangeListener(this);
		setContentView(LayoutResources.pagetabs);
		initViews();
		populateKeyboardThemes();
		loadThemeAds(getThemeName());

	}

	/**
	 * The listener is removed before teardown so that no preference callback runs against views
	 * that releaseResources has already nulled.
	 */
	public void onDestroy() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
		releaseResources();
	}

	protected void onResume() {
		super.onResume();
		ThemeLauncher.logActivityOpen(this, logTag);
	}

	/**
	 * Breaks the references between grids, listeners, adapters and item lists so the pages can be
	 * collected. Each block runs only when its page and grid exist. The shared lists are nulled
	 * here, which is why applyThemeColor checks colorThemeList for null.
	 */
	@SuppressWarnings("deprecation")
	private void releaseResources() {
		if (colorThemesPage != null) {
			GridView gridview = (GridView) colorThemesPage
					.findViewById(IdResources.gridview);
			if (gridview != null) {
				// The listener's list and grid references are cleared before it is detached, so it
				// holds nothing once it is removed.
				if (gridview.getOnItemClickListener() != null
						&& gridview.getOnItemClickListener() instanceof ColorThemeItemClickListener) {
					ColorThemeItemClickListener listener = (ColorThemeItemClickListener) gridview
							.getOnItemClickListener();
					listener.items = null;
					listener.gridView = null;
					gridview.setOnItemClickListener(null);
				}
				for (int i = 0; i < gridview.getChildCount(); i++) {
					View v = gridview.getChildAt(i);
					if (v != null) {
						ImageView icon_color = (ImageView) v
								.findViewById(IdResources.theme_preview_color);
						if (icon_color != null) {
							icon_color.setImageDrawable(null);
							icon_color.setBackgroundDrawable(null);
						}
					}
				}

				// The list is cleared first and the adapter notified afterwards. The adapter then
				// sees an empty list before its own reference is dropped.
				if (colorThemeList != null) {
					colorThemeList.clear();
					colorThemeList = null;
				}

				if (gridview.getAdapter() != null
						&& gridview.getAdapter() instanceof ColorThemeAdapter) {
					ColorThemeAdapter a = (ColorThemeAdapter) gridview
							.getAdapter();
					a.notifyDataSetChanged();
					a.items = null;
				}
			}

			GridView gvPreview = (GridView) colorThemesPage
					.findViewById(IdResources.gridviewpreview);
			if (gvPreview != null) {
				if (gvPreview.getOnItemClickListener() != null
						&& gvPreview.getOnItemClickListener() instanceof IconThemeItemClickListener) {
					IconThemeItemClickListener listener2 = (IconThemeItemClickListener) gvPreview
							.getOnItemClickListener();
					listener2.items = null;
					listener2.gridView = null;
					gvPreview.setOnItemClickListener(null);
				}

				for (int i = 0; i < gvPreview.getChildCount(); i++) {
					View v = gvPreview.getChildAt(i);
					if (v != null) {
						ImageView i1 = (ImageView) v
								.findViewById(IdResources.theme_preview_icon);
						if (i1 != null) {
							i1.setImageDrawable(null);
							i1.setBackgroundDrawable(null);
						}
					}
				}

				// The preview list is cleared only when the preview grid was found. Otherwise the
				// list stays referenced until the page itself is dropped.
				if (keyboardThemePreviews != null) {
					keyboardThemePreviews.clear();
					keyboardThemePreviews = null;
				}

				if (gvPreview.getAdapter() != null
						&& gvPreview.getAdapter() instanceof IconThemeAdapter) {
					IconThemeAdapter a = (IconThemeAdapter) gvPreview.getAdapter();
					a.notifyDataSetChanged();
					a.items = null;
				}
			}

			colorThemesPage = null;
		}

		if (advancedColorPage != null) {
			GridView gridview = (GridView) advancedColorPage
					.findViewById(IdResources.gridview);
			if (gridview != null) {
				if (gridview.getOnItemClickListener() != null
						&& gridview.getOnItemClickListener() instanceof ThemeColorItemClickListener) {
					ThemeColorItemClickListener listener = (ThemeColorItemClickListener) gridview
							.getOnItemClickListener();
					listener.items = null;
					listener.gridView = null;
					gridview.setOnItemClickListener(null);
				}
				for (int i = 0; i < gridview.getChildCount(); i++) {
					View v = gridview.getChildAt(i);
					if (v != null) {
						ImageView icon_color = (ImageView) v
								.findViewById(IdResources.theme_preview_color);
						if (icon_color != null) {
							icon_color.setImageDrawable(null);
							icon_color.setBackgroundDrawable(null);
						}
						ImageView flag = (ImageView) v
								.findViewById(IdResources.theme_preview_color_flag);
						if (flag != null) {
							flag.setImageDrawable(null);
							flag.setBackgroundDrawable(null);
						}
					}
				}
				if (advancedColorItems != null) {
					advancedColorItems.clear();
					advancedColorItems = null;
				}
				if (gridview.getAdapter() != null
						&& gridview.getAdapter() instanceof ThemeColorAdapter) {
					ThemeColorAdapter a = (ThemeColorAdapter) gridview
							.getAdapter();
					a.notifyDataSetChanged();
					a.items = null;
				}
			}
			advancedColorPage = null;
		}

		if (themePager != null) {
			themePager = null;
		}

		if (pagerTabs != null) {
			pagerTabs = null;
		}

		if (pageTitles != null) {
			pageTitles.clear();
			pageTitles = null;
		}
		// No further posts are possible after this point, because the handler reference is gone.
		handler = null;

		if (colorPickerDialog != null) {
			colorPickerDialog.release();
			colorPickerDialog = null;
		}
	}

	/**
	 * Converts rows of {name, drawable name, id or package} into ThemeItems and skips any row
	 * whose drawable is absent from this app. Items are inserted at positions 0, 1, 2 and so on,
	 * so the array order is kept. With a list that already holds items, the new ones go in front
	 * of them.
	 */
	public void addThemeDrawables(Context context, String[][] arrays,
			List themeList) {
		int arrayIt;
		int index = 0;
		for (arrayIt = 0; arrayIt < arrays.length; arrayIt++) {
			String packageName = arrays[arrayIt][2];
			// entries naming a package are only shown when that package is available
			if(!TextUtils.isEmpty(packageName) && packageName.contains(".")){
				if(AdUpdateHelper.isPackageInstalled(context, packageName)){
					// getIdentifier returns 0 when no drawable of that name exists, and the id > 0
					// test then drops the row.
					int id = context.getResources().getIdentifier(
							arrays[arrayIt][1], "drawable", this.getPackageName());
					if (id > 0) {
						themeList.add(index, new ThemeItem(arrays[arrayIt][0],
								arrays[arrayIt][2], id));
						index++;
					}
				}
			}else{
				
				int id = context.getResources().getIdentifier(
						arrays[arrayIt][1], "drawable", this.getPackageName());
				if (id > 0) {
					themeList.add(index, new ThemeItem(arrays[arrayIt][0],
							arrays[arrayIt][2], id));
					index++;
				}
			}
		}
	}

	/**
	 * Filled by addThemeDrawables and shown in the horizontal preview grid. It is nulled in
	 * releaseResources.
	 */
	List keyboardThemePreviews = new ArrayList();

	/**
	 * Must run after initViews, because setupPreviewGrid finds its grid inside colorThemesPage.
	 */
	private void populateKeyboardThemes() {
		addThemeDrawables(this, keyboardThemeEntries, keyboardThemePreviews);
		setupPreviewGrid(keyboardThemePreviews);
	}

	/**
	 * Polls config keys online_color_themes0 through online_color_themes49. Each non-empty value
	 * must be an object with a colorthemes array, and every entry must carry all eight string
	 * fields. Any parse or cast failure ends the whole loop, but themes inserted before the
	 * failure stay in the list.
	 */
	private void loadOnlineColorThemes(List list) {
		try {
			int id = 0;
			for(;id<50;id++ ){
				String json = AdsStatsHelper.getConfigValue(this, "online_color_themes"+id);
				if(!TextUtils.isEmpty(json)){
					JSONObject themesObj = new JSONObject(json);
					JSONArray themes = themesObj.getJSONArray("colorthemes");
					for (int i = 0; i < themes.length(); i++) {
						JSONObject jT = (JSONObject) themes.get(i);
						ThemeColorConfig c = new ThemeColorConfig(
								(String) jT.get("name"), (String) jT
										.get("keyboardbgcolor"), (String) jT
										.get("keybgcolor"), (String) jT
										.get("keytextcolor"), (String) jT
										.get("keysuggestbgcolor"), (String) jT
										.get("keysuggesttextcolor"), (String) jT
										.get("keypreviewbgcolor"), (String) jT
										.get("keypreviewtextcolor"));
						// Each batch is inserted from index 0 upward. The batch therefore lands
						// ahead of the presets and ahead of any earlier batch, while its own order
						// is kept.
						list.add(i, c);
					}
				}
			}
			
		} catch (Exception e) {

			e.printStackTrace();

		}
		
		
	}

	private void addPresetColorThemes() {
		// add preset color themes
		for (int i = 1; i < presetColorThemes.length; i++) {
			// The loop starts at 1, so the custom row at index 0 is never added here.
			ThemeColorConfig c = new ThemeColorConfig(presetColorThemes[i][0],
					presetColorThemes[i][1], presetColorThemes[i][2],
					presetColorThemes[i][3], presetColorThemes[i][4],
					presetColorThemes[i][5], presetColorThemes[i][6],
					presetColorThemes[i][7]);
			colorThemeList.add(c);
		}
	}

	/**
	 * Builds both pages and their data, then the pager, the tab strip and the tab colours. The
	 * colour fields are set before updateTabColors(0), so the first tab is painted with real
	 * colours.
	 */
	private void initViews() {

		themePager = (ViewPager) findViewById(IdResources.theme_viewpager);

		Resources res = this.getResources();
		LayoutInflater li = LayoutInflater.from(this);
		colorThemesPage = li.inflate(LayoutResources.colorthemegrid, null);
		advancedColorPage = li.inflate(LayoutResources.themecolorgrid, null);

		// Presets go in first, remote themes are inserted ahead of them, and then the custom entry
		// takes index 0. For two remote themes A and B the result is Custom, A, B, Pink, Purple,
		// Blue, Deep Pink.
		addPresetColorThemes();
		loadOnlineColorThemes(colorThemeList);
		
		ThemeColorConfig c = new ThemeColorConfig(presetColorThemes[0][0],
				presetColorThemes[0][1], presetColorThemes[0][2],
				presetColorThemes[0][3], presetColorThemes[0][4],
				presetColorThemes[0][5], presetColorThemes[0][6],
				presetColorThemes[0][7]);
		colorThemeList.add(0,c);
		setupColorGrid(colorThemesPage, colorThemeList);

		// Five entries, each tying a label to the preference key holding that colour and to an
		// icon drawable.
		advancedColorItems
				.add(new ThemeColorItem(this,
						"Keyboard Background color",
						"pref_theme_keyboard_bg",
						DrawableResources.advcolor_keyboard_background));

		advancedColorItems.add(new ThemeColorItem(this,
				"Key Background color",
				"pref_theme_key_background_color",
				DrawableResources.advcolor_key_background));

		advancedColorItems.add(new ThemeColorItem(this, "Key TextColor",
				"pref_theme_key_textcolor",
				DrawableResources.advcolor_key_textcolor));
		advancedColorItems
				.add(new ThemeColorItem(this,
						"Preview Background color",
						"pref_theme_preview_bkcolor",
						DrawableResources.advcolor_preview_background));

		advancedColorItems.add(new ThemeColorItem(this,
				"Suggest TextColor",
				"pref_theme_suggest_text_color",
				DrawableResources.advcolor_suggest_textcolor));

		setupAdvancedGrid(advancedColorPage, advancedColorItems);

		pageViews = new ArrayList();
		pageViews.add(colorThemesPage);
		pageViews.add(advancedColorPage);

		pageTitles = new ArrayList();
		pageTitles.add("COLOR THEMES");
		pageTitles.add("ADV CUSTOM");

		// The adapter is set before setViewPager, so the tab strip can build its tabs from the
		// pager's pages.
		ThemePagerAdapter pagerAdapter = new ThemePagerAdapter(this);
		themePager.setAdapter(pagerAdapter);		

		// Attach the tab strip to the ViewPager
		pagerTabs = (SlidingTabLayout) findViewById(IdResources.theme_pagertab);
		pagerTabs.setDistributeEvenly(true);
		pagerTabs.setViewPager(themePager);
		pagerTabs.setOnPageChangeListener(this);

		// Set the custom colorizer
		pagerTabs.setCustomTabColorizer(this);

		// isLive selects the live colour pair or the preview colour pair. The same flag is passed
		// to the preview dialog below.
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
		updateTabColors(0);

		colorPickerDialog = new ThemePreviewDialog(this, isLive);
	}

	/**
	 * Compares the saved name case-insensitively. The default is an empty string, so a non-empty
	 * name never matches when nothing has been saved.
	 */
	boolean isThemeSelected(Context context, String colorThemeName) {
		// check if it is current theme
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String themeName = prefs.getString(
				"pref_theme_color_name", "");
		if (themeName.equalsIgnoreCase(colorThemeName))
			return true;
		return false;
	}

	/**
	 * Reads a colour string stored under key, with a fallback when the key is missing.
	 * Color.parseColor throws IllegalArgumentException when the stored text is not a valid colour.
	 */
	public static int getPrefColor(Context context, String key) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String colorcode = prefs.getString(key, "#00000000");
		return Color.parseColor(colorcode);
	}

	/**
	 * Returns the raw stored string, using the same fallback as getPrefColor.
	 */
	public static String getPrefString(Context context, String key) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getString(key, "#00000000");
	}

	/**
	 * commit() writes synchronously, so the value is readable as soon as the method returns.
	 */
	public static void savePrefString(Context context, String key, String value) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putString(key, value).commit();

	}

	/**
	 * Shows or hides the selection mark inside an item view. Views without that child are left
	 * untouched.
	 */
	void setItemSelected(View v, boolean selected) {
		View tg = v.findViewById(IdResources.theme_preview_icon_select);
		if (tg != null) {
			if (selected)
				tg.setVisibility(View.VISIBLE);
			else
				tg.setVisibility(View.GONE);
		}

	}

	/**
	 * Writes the index and the name in two separate commits, index first. Listeners therefore see
	 * two change events, one for each key.
	 */
	void saveColorTheme(Context context, String themeName, int index) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit()
				.putInt("pref_theme_color_name_index", index)
				.commit();
		prefs.edit()
				.putString("pref_theme_color_name", themeName)
				.commit();

	}

	/**
	 * With an empty list, the grid gets neither an adapter nor a click listener. initViews always
	 * adds the custom entry first, so this list is never empty there.
	 */
	private void setupColorGrid(View view, List items) {
		GridView gridView = (GridView) view.findViewById(IdResources.gridview);
		if (items.size() > 0) {
			ColorThemeAdapter themeAdapter = new ColorThemeAdapter(this, items);
			gridView.setAdapter(themeAdapter);
			ColorThemeItemClickListener listener = new ColorThemeItemClickListener(
					this);
			listener.setItems(items);
			listener.setGridView(gridView);
			gridView.setOnItemClickListener(listener);
		}

	}

	/**
	 * Same wiring as setupColorGrid, plus a layout-change listener that receives the whole page
	 * view.
	 */
	private void setupAdvancedGrid(View view, List items) {
		GridView gridView = (GridView) view.findViewById(IdResources.gridview);
		if (items.size() > 0) {
			ThemeColorAdapter themeAdapter = new ThemeColorAdapter(this, items);
			gridView.setAdapter(themeAdapter);
			ThemeColorItemClickListener listener = new ThemeColorItemClickListener(
					this);
			listener.setItems(items);
			listener.setGridView(gridView);
			gridView.setOnItemClickListener(listener);

			gridView.addOnLayoutChangeListener(new GridLayoutChangeListener(this, view));
		}
	}

	/**
	 * Notifies whichever of the two grid adapter types the page holds. Any other adapter type is
	 * ignored.
	 */
	void refreshGrid(View parent) {
		GridView g = (GridView) parent.findViewById(IdResources.gridview);
		if (g != null && g.getAdapter() != null) {
			if (g.getAdapter() instanceof ColorThemeAdapter)
				((ColorThemeAdapter) g.getAdapter()).notifyDataSetChanged();
			else if (g.getAdapter() instanceof ThemeColorAdapter)
				((ThemeColorAdapter) g.getAdapter()).notifyDataSetChanged();
		}

	}

	/**
	 * Redraws the grids of both pages.
	 */
	void refreshPages() {
		if (colorThemesPage != null) {
			refreshGrid(colorThemesPage);
			refreshGrid(advancedColorPage);
		}
	}

	/**
	 * Shows the preview dialog if it still exists, and logs the preview event under the "color"
	 * label even when it does not.
	 */
	void refreshPreview() {
		if (colorPickerDialog != null)
			colorPickerDialog.show();
		ThemePreviewDialog.logPreviewStats(this, "color", logTag);
	}

	/**
	 * Returns a filled rounded rectangle in the given colour. The eight values are x/y radius
	 * pairs for the four corners, so each corner has an 8-pixel radius.
	 */
	Drawable createColorDrawable(int color) {
		float[] outerR = new float[] { 8, 8, 8, 8, 8, 8, 8, 8 };

		RectF inset = new RectF(0, 0, 0, 0);

		float[] innerR = new float[] { 20, 20, 20, 20, 20, 20, 20, 20 };

		RoundRectShape rr = new RoundRectShape(outerR, inset, null);

		ShapeDrawable drawable = new ShapeDrawable(rr);
		drawable.getPaint().setColor(color);
		drawable.getPaint().setStyle(Paint.Style.FILL);
		return drawable;

	}

	/**
	 * The column count equals the item count, so every preview sits in one row. The grid is sized
	 * wider than the screen and scrolls horizontally inside its parent.
	 */
	private void setupPreviewGrid(List items) {
		View view = colorThemesPage;
		GridView gridView = (GridView) view
				.findViewById(IdResources.gridviewpreview);
		if (items.size() > 0) {
			IconThemeAdapter iconAdapter = new IconThemeAdapter(this, items);
			gridView.setAdapter(iconAdapter);

			IconThemeItemClickListener iconListener = new IconThemeItemClickListener(
					this);
			iconListener.setItems(items);
			iconListener.setGridView(gridView);
			gridView.setOnItemClickListener(iconListener);

			gridView.setNumColumns(items.size());
			// lay all previews out in a single horizontal row
			int count = items.size();
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// The width allows 170 dp per item while the column takes 150 dp. At density 2.0 with
			// 12 items, this gives 4080 px of width and 300 px columns, and the 25 spacing is in
			// raw pixels.
			int pixels = (int) (displayMetrics.density * count * 170);
			gridView.setLayoutParams(new LinearLayout.LayoutParams(pixels,
					LinearLayout.LayoutParams.MATCH_PARENT));
			int itemPixels = (int) (displayMetrics.density * 150);
			gridView.setColumnWidth(itemPixels);
			gridView.setHorizontalSpacing(25);
			gridView.setStretchMode(GridView.NO_STRETCH);
			gridView.setNumColumns(count);

		}

	}

	/**
	 * Stores colorKey as the active layout and raises the reset flag. It then applies the colour
	 * theme at the saved index, which defaults to 1 (the first theme after Custom).
	 */
	void applyThemeColor(Context context, String colorKey) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		//save old theme name
		String themeName = prefs.getString("pref_theme_color_name", "Pink");
		// apply
		prefs.edit().putString(themeNameKey, colorKey).commit();
		//set theme reset flag
		prefs.edit().putBoolean("pref_theme_theme_reset_flag", true).commit();
		// Nothing is applied once releaseResources has nulled the list, or when the saved index is
		// outside 0 to size-1. For example, index 7 with 5 themes applies nothing.
		if(colorThemeList!=null){
			// Before the colours are applied, the theme name is written back to the value read
			// before the first commit.
			int index = prefs.getInt("pref_theme_color_name_index", 1);
			if (index < colorThemeList.size() && index >= 0) {
				//restore the saved theme name
				prefs.edit().putString("pref_theme_color_name", themeName).commit();
				((ThemeColorConfig)colorThemeList.get(index)).applyColors(context);
			}
		}
	}

	// implement OnSharedPreferenceChangeListener

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (this == null)
			return;
		Resources res = this.getResources();
		// Only keys that isColorKey accepts trigger markThemeReset. Other preference changes are
		// ignored.
		if (isColorKey(this, key)) {
			markThemeReset(this);
		}
	}

	/**
	 * Every tab gets the same indicator, whatever its position.
	 */
	@Override
	public int getIndicatorColor(int position) {
		return selectedTabColor;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Repaints the tab labels whenever the pager settles on a new page, so only the current tab
	 * shows the selected colour.
	 */
	@Override
	public void onPageSelected(int position) {
		updateTabColors(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Casts each child of the tab strip to TextView, so tabs must be plain text views. The call
	 * does nothing before pagerTabs is set or after it is released.
	 */
	private void updateTabColors(int currentPosition) {
		if (pagerTabs == null) {
			return;
		}
		ViewGroup tabStrip = (ViewGroup) pagerTabs.getTabStrip();

		// Loop through all the tabs in the tab strip
		Log.w("", "");
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			TextView tv = (TextView) tabStrip.getChildAt(i);
			if (currentPosition == i) {
				tv.setTextColor(selectedTabColor);
			} else {
				tv.setTextColor(unselectedTabColor);
			}
		}

	}

	/**
	 * The menu comes from the rate-and-more-apps resource. The base class may still add its own
	 * items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.getMenuInflater().inflate(MenuResources.menu_star_rate, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The rate item opens this app's store page and still returns false. The more-apps item
	 * returns true, and every other item returns false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menu) {
		if (IdResources.menu_rate == menu.getItemId()) {
			PackageHelper.openMarketPage(this, getPackageName());
		} else if (IdResources.menu_app == menu.getItemId()) {
			ThemeLauncher.openMoreApps(this);
			return true;
		}
		return false;
	}

	/**
	 * Returns the simple class name, which is also the name used for ads and for activity logging.
	 */
	@Override
	protected String getThemeName() {
		return logTag;
	}
}
