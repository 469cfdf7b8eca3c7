/*
 * Hosts a keyboard customisation screen with a toolbar, a side drawer and a tabbed ViewPager whose
 * pages hold theme, emoji plugin, sticker, font, sound and wallpaper fragments, plus native and
 * banner ads. After onCreate a subclass calls startWithSplash or startNoSplash. init then runs
 * initConfig, the subclass's changeConfig, initView, the subclass's configShowPager (which picks
 * pages through the add*Fragment methods) and the drawer setup, in that order. Each add*Fragment
 * inflates a page and gives its placeholder an id where the matching init*Fragment attaches a
 * fragment, and the compat*Config methods then feed that fragment its data. The *ThemeClick
 * methods handle a picked item by writing ThemeSettings, SoundManager or font settings and opening
 * the preview dialog. Delayed work is posted to mUIHandler as MSG_* codes, and onDestroy releases
 * ads, caches and dialogs.
 */
package com.lantavel.barley.common;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.common.facebookads.BaseAdsActivity;
import com.android.common.facebookads.FbBannerAds;
import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.common.inbuymodule.BuyHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.lantavel.barley.ads.SplashContainer;
import com.lantavel.barley.ads.SplashFragment;
import com.lantavel.common.util.AppInfo;
import com.lantavel.common.utils.ResourceLoader;
import com.lantavel.common.moreappmodule.MoreAppFragment;
import com.lantavel.common.remotemodule.core.data.AdsInfo;
import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.InstalledPackageCache;
import com.lantavel.common.remotemodule.core.drawable.FontCache;
import com.lantavel.common.remotemodule.core.drawable.ItemTitleStyle;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.lantavel.common.remotemodule.core.drawable.ResourceHelper;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.url.ListUrls;
import com.lantavel.common.remotemodule.core.zero.ZeroApi;
import com.lantavel.common.remotemodule.ui.themestyle.AdsItemHolder;
import com.lantavel.common.remotemodule.ui.themestyle.LocalThemeFragment;
import com.lantavel.common.remotemodule.ui.themestyle.OnlineThemeFragment;
import com.lantavel.common.remotemodule.ui.themestyle.RemoteHintDialog;
import com.lantavel.common.remotemodule.ui.themestyle.SoundThemeFragment;
import com.lantavel.common.remotemodule.ui.themestyle.ThemeFragment;
import com.lantavel.common.uimodule.SlidingTabLayout;
import com.lantavel.common.uimodule.TabColorizer;
import com.sms.common.fontpickermodule.FontPickerFragment;
import com.sms.common.fontpickermodule.FontItemListener;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base. A subclass supplies changeConfig, configShowPager and onActionBarMoreClick, and
 * must call startWithSplash or startNoSplash once onCreate has set the content view, the handler
 * and the splash container. The activity also serves its fragments as theme data source, item
 * title style, tab colorizer, font listener and ad listener.
 */
public abstract class ThemeActivity extends android.support.v7.app.AppCompatActivity
		implements OnPageChangeListener, AdListener, SplashContainer, DrawerViewClickListener, ItemTitleStyle, TabColorizer, FontItemListener {
	private static final String TAG = ThemeActivity.class.getSimpleName();

	protected static final String KEY_THEME_APP_APPID = "THEME_APPID";

	public static final String PARAM_FB_ADSTYPE = "fbadstype";
	public static final String PARAM_FB_ADSID = "fbadsid";
	public static final String PARAM_ADSID = "adsid";

	protected static final int REMOVE_SPLASH_DELAYED = 7000;

	protected static final String KEY_WALLPAPER_APP_APPID = "WALL_PAPER_APPID";
	private static final String KEY_WALLPAPER_APP_APPID_KEYBOARD67 = "WALL_PAPER_APPID_KEYBOARD67";

	protected static final String THEME_APPID_VALUE = "emojikeyboard7";
	protected static final String WALLPAPER_APPID_VALUE = "emoji_keyboard6_wallpaper";

	/**
	 * Delay in milliseconds between adding the splash and sending MSG_LOAD_UI.
	 */
	protected static final int LOAD_UI_DELAYED = 500;
	protected static String THEME_KEY_ZERO_APPID;
	protected static String THEME_ZERO_ADS_TYPE;

	/**
	 * Set to true by initConfig and copied into the useNewLayout statics of ThemeFragment,
	 * MoreAppFragment and FontPickerFragment; applyItemConfig adds the item shadow only while this
	 * is false.
	 */
	public static boolean mIsUseNewStyle = false;

	private static final String PKG_CLEAR_MASTER_LAUNCH = "com.cleanmaster.mguard";
	private static final String ZERO_ADS_TYPE = "theme_activity";

	// Key sound source prefix
	private static final String SOUND_SOURCE_PREFIX = "keyboard_sound_";

	/**
	 * Message codes for mUIHandler; they must stay distinct because onDestroy removes pending
	 * messages by code.
	 */
	protected static final int MSG_REMOVE_SPLASH_FRAGMENT = 103;
	protected static final int MSG_FORCE_REMOVE_SPLASH_FRAGMENT = 104;
	protected static final int MSG_DELAY_LOAD_ADS = 100;
	protected static final int MSG_DELAY_LOAD_ADS_LOCAL = 101;
	// When show splash fragment, do load action of ui
	protected static final int MSG_LOAD_UI = 102;
	protected static final int MSG_LOAD_SOUND = 105;
	protected static final int MSG_LOAD_ADS_DIALOG = 106;

	/**
	 * Drawer item tags. setDrawerItemList builds items for settings through feedback in this order
	 * and adds none with TAG_BUY_PRO_ITEM.
	 */
	public static final int TAG_SETTINGS_ITEM = 1;
	public static final int TAG_EMOJI_ITEM = 2;
	public static final int TAG_FONT_ITEM = 3;
	public static final int TAG_SOUND_ITEM = 4;
	public static final int TAG_RATE_ITEM = 5;
	public static final int TAG_FEEDBACK_ITEM = 6;
	public static final int TAG_BUY_PRO_ITEM = 7;

	/**
	 * Manifest meta-data keys read by initThemeAdsId; the first non-empty resulting id decides
	 * which native ad controller createThemeAd builds.
	 */
	private static final String THEME_NATIVE_ADSID_VALUE = "THEME_NATIVE_ADSID";
	private static final String THEME_NATIVE_ADMOB_ADSID_VALUE = "THEME_NATIVE_ADMOB_ADSID";
	private static final String THEME_NATIVE_BD_ADSID_VALUE = "THEME_NATIVE_BD_ADSID";

	protected OnlineThemeFragment mOnlineThemeFragment = null;
	protected LocalThemeFragment mLocalThemeFragment = null;
	protected OnlineThemeFragment mWallPaperFragment = null;
	protected SoundThemeFragment mSoundFragment = null;
	protected FontPickerFragment mFontFragment = null;
	protected OnlineThemeFragment mEmojiPluginFragment = null;
	protected MoreAppFragment mEmojiStickerFragment = null;
	/**
	 * Package of the applied theme. init reads it from ThemeSettings and the click handlers
	 * overwrite it, and it is the filter value passed to the theme pages.
	 */
	protected String mCurrentTheme = "";
	protected View mSplashContent;
	protected String mSoundPath;
	/**
	 * Parallel lists filled from SoundManager in loadSoundData: name i belongs to path i, so both
	 * must have the same length.
	 */
	protected ArrayList mSoundNameList = null;
	protected ArrayList mSoundPathList = null;

	/**
	 * Package prefixes handed to the local page in compatLocalFragmentConfig as the
	 * installed-theme families.
	 */
	private static final String THEME_PREFIX = "com.lantavel.themestudio";
	private static final String THEME_PREFIX_GO = "com.jb.gokeyboard.theme";
	private static final String THEME_TITLE = "app_name";
	/**
	 * Drawable names looked up in a theme package by resolvePreviewRes, the second only when the
	 * first is missing.
	 */
	private static final String THEME_PREVIEW_FILE = "preview_img";
	private static final String THEME_PREVIEWART_FILE = "preview_art";
	public static final String SOUND_APK_PKG_NAME = "com.lantavel.application.sound.sounddownload";

	private static final int ITEM_POSITION_ONLINE = 1;
	/**
	 * Serves both as the pager's off-screen page limit and as the cap on visible tabs in
	 * applyFragment.
	 */
	private static final int MAX_TAB_COUNT_PAGER = 4;

	protected int mTabSelectedColor = 0;
	protected int mTabUnSelectedColor = 0;
	protected int mTabTitleSize;
	protected Typeface mTabTitleTypeface;
	protected int mSelectedTitleColor = 0;
	protected int mUnSelectedTitleColor = 0;
	// Toolbar
	protected int mToolbarBackgroundColor = 0;
	protected int mToolbarTitleTextColor = 0;
	protected int mToolbarTitleTextSize = 0;
	protected String mToolbarTitle;
	protected Drawable mToolbarNavigationIcon;
	protected Typeface mToolbarTitleTypeface;
	protected Drawable mItemTitleBackground;
	protected ArrayList mPageItemList = null;
	protected ArrayList mDrawerItemList;
	protected Drawable mItemClickDrawable;
	protected Drawable mItemSelectedBackground;
	protected Drawable mItemDownloadIcon;

	private SlidingTabLayout mTabLayout = null;
	DrawerLayout mDrawerLayout = null;
	protected KeyboardDrawerView mDrawerView = null;
	private Toolbar mToolbar;
	private PageAdapter mPageAdapter = null;
	private ViewPager mContentPager = null;
	private LayoutInflater mLayoutInflater;
	private Resources mRes;
	SoundManager mSoundManager;

	private ThemePreviewDialog mPreviewKeyboardDialog = null;

	/**
	 * Process-wide values filled by initConfig from the first activity instance; until then they
	 * and the static getters return null.
	 */
	protected static String sThemeId = null;
	protected static String mWallPaperAppId = null;
	protected static String sPkgName = null;
	protected static Context sAppContext = null;

	protected FragmentManager mFragmentManager;
	protected SplashFragment mSplashFragment;
	protected Handler mUIHandler;

	protected static final long LOAD_ADS_DELAY = 500L;

	public static String SOURCE_ID;

	NativeAd mLocalNativeAds = null;
	private View mLocalAdHostView = null;

	protected int mZeroAdsDlgWidth = 0;
	protected int mZeroAdsDlgHeight = 0;

	protected boolean mSetupPopup = false;
	protected RemoteHintDialog mSetupDialog = null;
	protected Intent mSetupActivityIntent = null;

	/**
	 * Count of installed theme
	 */
	protected int mInstalledOnlineThemeNum = 0;
	/**
	 * Scratch count moved into mInstalledOnlineThemeNum and reset to zero by
	 * compatLocalFragmentThemeListFetchStatusStat.
	 */
	int mInstalledOnlineThemeNumTempo = 0;

	private String mThemeNativeAdsId;
	private String mAdmobThemeNativeAdsId;
	private String mBdThemeNativeAdsId;

	/**
	 * Banner created lazily in onError; the null check there keeps it to one instance per
	 * activity.
	 */
	private FbBannerAds mBottomAds = null;
	AdController mThemeAds = null;

	String mEmojiPagerTitle;
	String mOnlinePagerTitle;
	String mSoundPagerTitle;
	String mWallpaperPagerTitle;
	String mLocalPagerTitle;
	String mStickerPagerTitle;
	String mFontPagerTitle;

	protected static final int LOAD_ADS_DIALOG_DELAY = 1000;

	/**
	 * File whose text is the path of the chosen wallpaper image. An empty or missing file means no
	 * wallpaper, and saving null to it empties it (see saveContentToFile).
	 */
	public static String WALL_PAPER_BG_FILE = Environment.getExternalStorageDirectory() + "/.keyboard7_wallpaper_bg.png";
	public static final String FROM_FUNCTIONS_ENTRY = "from_functions_entry";
	public static int sAdsLayoutId = R.layout.remote_compat_ads_item;

	public static Context getAppContext() {
		return sAppContext;
	}

	public static String getPkgName() {
		return sPkgName;
	}

	public static String getThemeId() {
		return sThemeId;
	}

	public static String getNativeAdsId() {
		return AdIds.nativeAdId;
	}

	public static String getLocalNativeAdsId() {
		return AdIds.localNativeAdId;
	}

	protected abstract void changeConfig();

	protected abstract void configShowPager();

	protected abstract void onActionBarMoreClick(MenuItem mItem);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initView looks up the pager, drawer, tabs and toolbar.
		setContentView(R.layout.activity_keyboard_common);
		// Ad ids are read here, well before compatOnlineFragmentConfig calls createThemeAd, which
		// depends on them.
		initThemeAdsId();
		mFragmentManager = getFragmentManager();
		mSplashContent = findViewById(R.id.splash_container);
		// Handler for the delayed MSG_* codes; it must exist before startWithSplash or
		// startNoSplash posts to it.
		mUIHandler = new UiHandler(this);
	}

	protected void startWithSplash() {
		startWithSplash(null);
	}

	/**
	 * Shows a caller-given splash fragment or, when none is passed, the default SplashFragment,
	 * then posts MSG_LOAD_UI after LOAD_UI_DELAYED ms. A caller-given fragment is not stored in
	 * mSplashFragment, so removeSplashFragment does not remove it.
	 */
	protected void startWithSplash(Fragment fragment) {
		if (fragment != null) {
			mSplashContent.setVisibility(View.VISIBLE);
			mFragmentManager.beginTransaction().add(
					R.id.splash_container, fragment).commit();
		} else {
			initSplashFragment();
		}
		mUIHandler.sendEmptyMessageDelayed(MSG_LOAD_UI, LOAD_UI_DELAYED);
	}

	/**
	 * Builds the UI at once and offers the setup dialog if this keyboard is not the default input
	 * method, then posts MSG_LOAD_ADS_DIALOG after LOAD_ADS_DIALOG_DELAY ms.
	 */
	protected void startNoSplash() {
		init();
		checkOpenSetupWizard();
		mUIHandler.sendEmptyMessageDelayed(MSG_LOAD_ADS_DIALOG, LOAD_ADS_DIALOG_DELAY);
	}

	/**
	 * Registers this activity as the fragment's splash listener and keeps the instance in
	 * mSplashFragment, which removeSplashFragment needs.
	 */
	private void initSplashFragment() {
		mSplashFragment = new SplashFragment();
		mSplashFragment.setSplashListener(this);
		mSplashContent.setVisibility(View.VISIBLE);
		mFragmentManager.beginTransaction().add(
				R.id.splash_container, mSplashFragment).commit();
	}

	/**
	 * Order matters: initConfig loads the resources and titles that initView and the add*Fragment
	 * calls use, initView creates the pager, inflater and page list that configShowPager fills,
	 * and setDrawerItemList needs mDrawerView from initView.
	 */
	final void init() {
		initConfig();
		changeConfig();
		// Read after changeConfig, which may set ThemeSettings.themePrefKey.
		mCurrentTheme = ThemeSettings.getThemePackage(getApplicationContext());
		initView();
		configShowPager();
		setDrawerItemList();
	}

	/**
	 * Static ids are set only on the first call in the process, guarded by the null check on
	 * sAppContext; per-instance values such as the ad dialog size and page titles are read on
	 * every call.
	 */
	private void initConfig() {
		mRes = this.getResources();
		if (sAppContext == null) {
			sAppContext = this.getApplicationContext();
			if (sAppContext != null) {
				sPkgName = sAppContext.getPackageName();
				// Meta-data values with built-in fallbacks. Because they are read once, a later
				// activity instance keeps the first one's ids.
				sThemeId = AppInfo.getMetaString(this, KEY_THEME_APP_APPID, THEME_APPID_VALUE);
				mWallPaperAppId = AppInfo.getMetaString(this, KEY_WALLPAPER_APP_APPID,
						WALLPAPER_APPID_VALUE);
			}
		}
		// Forced on here, so applyItemConfig skips the shadow drawable unless something resets the
		// flag.
		mIsUseNewStyle = true;

		ThemeFragment.useNewLayout = mIsUseNewStyle;
		MoreAppFragment.useNewLayout = mIsUseNewStyle;
		FontPickerFragment.useNewLayout = mIsUseNewStyle;

		mZeroAdsDlgWidth = mRes.getDimensionPixelOffset(R.dimen.emojipanel_ads_dlg_w);
		mZeroAdsDlgHeight = mRes.getDimensionPixelOffset(R.dimen.emojipanel_ads_dlg_h);

		mEmojiPagerTitle = mRes.getString(R.string.tab_more_app);
		mOnlinePagerTitle = mRes.getString(R.string.theme_tab_online);
		mLocalPagerTitle = mRes.getString(R.string.theme_tab_local);
		mStickerPagerTitle = mRes.getString(R.string.tab_emoji_sticker);
		mFontPagerTitle = mRes.getString(R.string.tab_keyboard_fonts);
		mSoundPagerTitle = mRes.getString(R.string.tab_keyboard_sounds);
		mWallpaperPagerTitle = mRes.getString(R.string.theme_tab_wallpaper);
	}

	/**
	 * Builds the preview dialog, the pager with its adapter, the drawer and the tab strip, then
	 * styles the toolbar from fields a subclass may set in changeConfig. Each style is applied
	 * only when it is set: non-null, non-zero colour, non-empty title or positive size.
	 */
	private void initView() {
		mPreviewKeyboardDialog = new ThemePreviewDialog(this, true);

		mContentPager = (ViewPager) findViewById(R.id.content_pager);
		mPageAdapter = new PageAdapter(this);
		mContentPager.setAdapter(mPageAdapter);
		// Keeps up to four neighbouring pages alive, so their fragments are not torn down on a
		// swipe.
		mContentPager.setOffscreenPageLimit(MAX_TAB_COUNT_PAGER);
		mContentPager.addOnPageChangeListener(this);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerView = (KeyboardDrawerView) findViewById(R.id.keyboard_drawer_content);
		mDrawerView.setOnDrawerViewListener(this);

		mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
		mTabLayout.setDistributeEvenly(true);
		mTabLayout.setCustomTabView(R.layout.online_theme_tab_view, R.id.tab_title);
		mTabLayout.setCustomTabColorizer(this);
		mTabLayout.setOnPageChangeListener(this);
		mTabLayout.setTypefaceListener(new TabTitleTypefaceProvider(this));

		mLayoutInflater = LayoutInflater.from(this);
		// Fresh lists on each init; configShowPager appends pages to mPageItemList right after
		// this method returns.
		mSoundNameList = new ArrayList();
		mSoundPathList = new ArrayList();
		mPageItemList = new ArrayList();

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		if (mToolbarNavigationIcon != null) {
			mToolbar.setNavigationIcon(mToolbarNavigationIcon);
		}
		if (mToolbarBackgroundColor != 0) {
			mToolbar.setBackgroundColor(mToolbarBackgroundColor);
		}
		TextView titleView = (TextView) findViewById(R.id.toolbar_title);
		if (titleView != null) {
			if (!TextUtils.isEmpty(mToolbarTitle)) {
				titleView.setText(mToolbarTitle);
			}
			if (mToolbarTitleTextColor != 0) {
				titleView.setTextColor(mToolbarTitleTextColor);
			}
			if (mToolbarTitleTextSize > 0) {
				titleView.setTextSize(mToolbarTitleTextSize);
			}
			if (mToolbarTitleTypeface != null) {
				titleView.setTypeface(mToolbarTitleTypeface);
			}
		}
		mToolbar.setNavigationOnClickListener(new DrawerOpenClickListener(this));
	}

	/**
	 * Rebuilds the drawer entries from scratch in a fixed order (settings, emoji, font, sound,
	 * rate, feedback) and hands the list to the drawer view. The local named typeface holds each
	 * label string, not a font.
	 */
	protected void setDrawerItemList() {
		Resources resource = getResources();
		mDrawerItemList = new ArrayList();
		String typeface = resource.getString(R.string.keyboard_drawer_textview_set);
		Drawable drawable = resource.getDrawable(R.drawable.setting_icon);
		DrawerItem drawerItem = new DrawerItem(drawable, typeface, TAG_SETTINGS_ITEM);
		mDrawerItemList.add(drawerItem);
		typeface = resource.getString(R.string.keyboard_drawer_textview_coloremoji);
		drawable = resource.getDrawable(R.drawable.emoji_icon);
		drawerItem = new DrawerItem(drawable, typeface, TAG_EMOJI_ITEM);
		mDrawerItemList.add(drawerItem);
		typeface = resource.getString(R.string.keyboard_drawer_textview_font);
		drawable = resource.getDrawable(R.drawable.font_icon);
		drawerItem = new DrawerItem(drawable, typeface, TAG_FONT_ITEM);
		mDrawerItemList.add(drawerItem);
		typeface = resource.getString(R.string.keyboard_drawer_textview_sound);
		drawable = resource.getDrawable(R.drawable.sound_icon);
		drawerItem = new DrawerItem(drawable, typeface, TAG_SOUND_ITEM);
		mDrawerItemList.add(drawerItem);
		typeface = resource.getString(R.string.keyboard_drawer_textview_rate);
		drawable = resource.getDrawable(R.drawable.rate_icon);
		drawerItem = new DrawerItem(drawable, typeface, TAG_RATE_ITEM);
		mDrawerItemList.add(drawerItem);
		typeface = resource.getString(R.string.keyboard_drawer_textview_feedback);
		drawable = resource.getDrawable(R.drawable.feedback_icon);
		drawerItem = new DrawerItem(drawable, typeface, TAG_FEEDBACK_ITEM);
		mDrawerItemList.add(drawerItem);
		mDrawerView.setDrawerItemList(mDrawerItemList);
	}

	/**
	 * Each add* method inflates a page, gives the placeholder inside it a page-specific id so
	 * pages built from the same layout do not share R.id.theme_fragment, and appends the page with
	 * its title. The pager shows pages in the order these methods are called.
	 */
	protected void addEmojiPluginFragment() {
		PageItem pagerItem = new PageItem(this);
		pagerItem.view = mLayoutInflater.inflate(R.layout.online_theme_manager_page_item, null);
		View fragment = pagerItem.view.findViewById(R.id.theme_fragment);
		fragment.setId(R.id.emoji_fragment);
		pagerItem.title = mEmojiPagerTitle;
		mPageItemList.add(pagerItem);
	}

	protected void addOnlineThemeFragment() {
		PageItem pagerItem = new PageItem(this);
		pagerItem.view = mLayoutInflater.inflate(R.layout.online_theme_manager_page_item, null);
		View fragment = pagerItem.view.findViewById(R.id.theme_fragment);
		// This id is the container initOnlineFragment later passes to showFragment; the other add*
		// methods pair with their init methods the same way.
		fragment.setId(R.id.online_theme_fragment);
		pagerItem.title = mOnlinePagerTitle;
		mPageItemList.add(pagerItem);
	}

	protected void addLocalThemeFragment() {
		PageItem pagerItem = new PageItem(this);
		pagerItem.view = mLayoutInflater.inflate(R.layout.online_theme_manager_page_item, null);
		View fragment = pagerItem.view.findViewById(R.id.theme_fragment);
		fragment.setId(R.id.local_theme_fragment);
		pagerItem.title = mLocalPagerTitle;
		mPageItemList.add(pagerItem);
	}

	protected void addEmojiStickerFragment() {
		PageItem pagerItem = new PageItem(this);
		pagerItem.view = mLayoutInflater.inflate(R.layout.emoji_sticker_layout, null);
		View fragment = pagerItem.view.findViewById(R.id.emoji_sticker_content);
		fragment.setId(R.id.more_app_comtainer);
		pagerItem.title = mStickerPagerTitle;
		mPageItemList.add(pagerItem);
	}

	/**
	 * Hides the font layout's own toolbar, and its divider line when the layout has one. The
	 * toolbar lookup has no null check, so font_picker_layout must contain R.id.toolbar.
	 */
	protected void addFontFragment() {
		PageItem pageItem = new PageItem(this);
		pageItem.view = mLayoutInflater.inflate(R.layout.font_picker_layout, null);
		View fontContentView = pageItem.view.findViewById(R.id.font_picker_content);
		fontContentView.setId(R.id.fonts_fragment);
		pageItem.title = mFontPagerTitle;
		mPageItemList.add(pageItem);
		((Toolbar) pageItem.view.findViewById(R.id.toolbar)).setVisibility(View.GONE);

		View view = pageItem.view.findViewById(R.id.action_bar_line_view);
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	protected void addSoundFragment() {
		PageItem pagerItem = new PageItem(this);
		pagerItem.view = mLayoutInflater.inflate(R.layout.online_theme_manager_page_item,
				null);
		View fragment = pagerItem.view.findViewById(R.id.theme_fragment);
		fragment.setId(R.id.sounds_fragment);
		pagerItem.title = mSoundPagerTitle;
		mPageItemList.add(pagerItem);
	}

	protected void addWallpaperFragment() {
		PageItem pagerItem = new PageItem(this);
		pagerItem.view = mLayoutInflater.inflate(R.layout.online_theme_manager_page_item,
				null);
		View fragment = pagerItem.view.findViewById(R.id.theme_fragment);
		fragment.setId(R.id.wall_paper_fragment);
		pagerItem.title = mWallpaperPagerTitle;
		mPageItemList.add(pagerItem);
	}

	/**
	 * Call after configShowPager has added pages. It refreshes the adapter, selects page index 1,
	 * caps visible tabs at four (the seven pages from addAllFragment give four), binds the tabs to
	 * the pager and colours tab 1 as selected.
	 */
	protected void applyFragment() {
		mPageAdapter.notifyDataSetChanged();
		mContentPager.setCurrentItem(1);
		mTabLayout.setTabCountPager(Math.min(mPageAdapter.getCount(), MAX_TAB_COUNT_PAGER));
		mTabLayout.setViewPager(mContentPager);
		updateTabTitle(1);

	}

	/**
	 * Adds all seven pages in tab order: emoji plugin, online, local, sticker, font, sound,
	 * wallpaper. With applyFragment this makes the online page the starting one.
	 */
	protected void addAllFragment() {
		addEmojiPluginFragment();
		addOnlineThemeFragment();
		addLocalThemeFragment();
		addEmojiStickerFragment();
		addFontFragment();
		addSoundFragment();
		addWallpaperFragment();
	}

	/**
	 * set tab title color
	 *
	 * @param position ViewPager current postion
	 */
	private void updateTabTitle(int position) {
		// Each tab strip child is cast to TextView. A child of another type throws
		// ClassCastException, which is caught, and the tabs after it stay uncoloured.
		if (mTabLayout != null) {
			try {
				ViewGroup viewGroup = (ViewGroup) mTabLayout.getTabStrip();
				for (int i = 0; i < viewGroup.getChildCount(); i++) {
					TextView child = (TextView) viewGroup.getChildAt(i);
					if (position == i) {
						child.setTextColor(mTabSelectedColor);
					} else {
						child.setTextColor(mTabUnSelectedColor);
					}
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
	}

	/**
	 * Attaches an OnlineThemeFragment in the emoji page container with load mode 3 and caching,
	 * and sets this activity as its theme data.
	 */
	final void initEmojiPluginFragment() {
		mEmojiPluginFragment = (OnlineThemeFragment) ThemeFragment.showFragment(this,
				R.id.emoji_fragment, OnlineThemeFragment.class.getName());
		mEmojiPluginFragment.setLoadMode(3);
		mEmojiPluginFragment.setCacheEnabled(true);
		mEmojiPluginFragment.setThemeData(this);
		mEmojiPluginFragment.setListener(new EmojiFragmentThemeCallback(this));
	}

	final void initOnlineFragment() {
		mOnlineThemeFragment = (OnlineThemeFragment) ThemeFragment.showFragment(this,
				R.id.online_theme_fragment, OnlineThemeFragment.class.getName());
		mOnlineThemeFragment.setCacheEnabled(true);
		mOnlineThemeFragment.setThemeData(this);
		mOnlineThemeFragment.setListener(new OnlineFragmentThemeCallback(this));
	}

	/**
	 * Local themes are editable in this page, unlike the online and wallpaper pages.
	 */
	final void initLocalFragment() {
		mLocalThemeFragment = (LocalThemeFragment) ThemeFragment.showFragment(this,
				R.id.local_theme_fragment, LocalThemeFragment.class.getName());
		mLocalThemeFragment.setEditable(true);
		mLocalThemeFragment.setListener(new LocalFragmentThemeCallback(this));
		mLocalThemeFragment.setThemeData(this);
	}


	/**
	 * Publishes the count gathered in the scratch field and resets the scratch to zero, so the
	 * next fetch counts from zero.
	 */
	protected void compatLocalFragmentThemeListFetchStatusStat(String fetchStat) {
		mInstalledOnlineThemeNum = mInstalledOnlineThemeNumTempo;
		mInstalledOnlineThemeNumTempo = 0;
	}

	/**
	 * Finds the sticker fragment by R.id.emoji_sticker_content and passes it the drawables and
	 * colours a subclass set in changeConfig. If the fragment is missing, the first setter throws
	 * NullPointerException.
	 */
	final void initEmojiStickerFragment() {
		mEmojiStickerFragment = (MoreAppFragment) getFragmentManager()
				.findFragmentById(R.id.emoji_sticker_content);
		mEmojiStickerFragment.setDataListener(new MoreAppCallback(this));
		getResources();
		mEmojiStickerFragment.setLoadingDrawables(
				mItemClickDrawable, mItemSelectedBackground, mItemDownloadIcon);
		mEmojiStickerFragment.setItemSpacing(mSelectedTitleColor, mUnSelectedTitleColor);
		mEmojiStickerFragment.setTypefaceListener(new ItemTitleStyleProvider(this));
	}

	/**
	 * Shows the more-fonts entry only when the font package named below is absent, and otherwise
	 * points the picker at that package. The marked font comes from the saved
	 * pref_key_ttffont_select setting.
	 */
	final void initFontFragment() {

		mFontFragment = (FontPickerFragment) getFragmentManager()
				.findFragmentById(R.id.font_picker_content);
		mFontFragment.setItemTitleStyle(this);
		getResources();
		mFontFragment.setDrawables(mItemClickDrawable, mItemSelectedBackground, null);
		mFontFragment.setTitleColors(mSelectedTitleColor, mUnSelectedTitleColor);
		boolean hasFont = PackageHelper.isInstalled(getApplicationContext(),
				"com.crazygame.keyboard.font");
		mFontFragment.setMoreFontsVisible(!hasFont);
		if (hasFont) {
			mFontFragment.setFontPackage("com.crazygame.keyboard.font");
		}

		mFontFragment.setSelectedFont(FontPreferences.getInstance(this).getSetting
				("pref_key_ttffont_select"));
		mFontFragment.setStyleProvider(new FontPickerStyleProvider(this));
	}

	final void initSoundFragment() {
		mSoundFragment = (SoundThemeFragment) ThemeFragment.showFragment(this,
				R.id.sounds_fragment, SoundThemeFragment.class.getName());
		mSoundFragment.setListener(new SoundFragmentThemeCallback(this));
		mSoundFragment.setThemeData(this);
	}

	final void initWallpaperFragment() {
		mWallPaperFragment = (OnlineThemeFragment) ThemeFragment.showFragment(this,
				R.id.wall_paper_fragment, OnlineThemeFragment.class.getName());
		mWallPaperFragment.setLoadMode(4);
		mWallPaperFragment.setListener(new WallpaperThemeCallback(this));
		mWallPaperFragment.setThemeData(this);
	}

	/**
	 * Returns no controller here, so a third ad id alone yields no ad in createThemeAd unless a
	 * subclass overrides this.
	 */
	protected AdController getBdThemeNativeAds(Context context, Fragment fragment) {
		return null;
	}

	/**
	 * Builds one native ad controller for the first non-empty id, checking mThemeNativeAdsId, then
	 * mAdmobThemeNativeAdsId, then mBdThemeNativeAdsId. For example, ids "", "" and "42" go to
	 * getBdThemeNativeAds with placement "42". When no id is set, or the override returns null,
	 * mThemeAds stays null and no placement is set.
	 */
	private void createThemeAd() {
		String placementId = "";
		if (!TextUtils.isEmpty(mThemeNativeAdsId)) {
			mThemeAds = new FacebookNativeAdController(getApplicationContext(), mOnlineThemeFragment);
			placementId = mThemeNativeAdsId;
		} else if (!TextUtils.isEmpty(mAdmobThemeNativeAdsId)) {
			mThemeAds = new NativeExpressAdProvider(getApplicationContext(), mOnlineThemeFragment);
			placementId = mAdmobThemeNativeAdsId;
		} else if (!TextUtils.isEmpty(mBdThemeNativeAdsId)) {
			mThemeAds = getBdThemeNativeAds(getApplicationContext(), mOnlineThemeFragment);
			placementId = mBdThemeNativeAdsId;
		}

		if (mThemeAds != null) {
			mThemeAds.setPlacementId(placementId);
		}
	}

	/**
	 * Requires initOnlineFragment first. It filters the list on the current theme, creates the ad
	 * controller and schedules MSG_DELAY_LOAD_ADS unless ads were removed, puts the ad slot at
	 * position 0 when getInstalledCount reports at most one and at 1 otherwise, then fetches the
	 * list.
	 */
	protected void compatOnlineFragmentConfig() {

		mOnlineThemeFragment.onFilterChanged(mCurrentTheme);

		if (!AdUpdateHelper.isAdsRemoved(getApplicationContext())) {
			createThemeAd();
			mUIHandler.sendEmptyMessageDelayed(MSG_DELAY_LOAD_ADS, LOAD_ADS_DELAY);
		}

		if (AppInfo.getInstalledCount(getAppContext(), getPackageName()) <= 1) {
			mOnlineThemeFragment.setAdsPosition(0);
		} else {
			mOnlineThemeFragment.setAdsPosition(1);
		}
		// fetch online theme list data
		mOnlineThemeFragment.refresh();
	}

	/**
	 * Builds built-in ThemeItems from R.array.internal_theme_list and marks the one equal to
	 * mCurrentTheme as used. It then passes them, with the two installed-theme prefixes, to the
	 * local page. An item whose read throws is skipped, and the others still load.
	 */
	final void compatLocalFragmentConfig() {
		Resources resource = getResources();
		ArrayList<ThemeItem> featuredInfos = new ArrayList<ThemeItem>();
		String packageName = getPkgName();
		TypedArray typedArray = resource.obtainTypedArray(R.array.internal_theme_list);
		int sz = typedArray.length();
		// Each internal theme takes three entries: title, package, preview drawable name
		if (sz % 3 == 0) {
			// A length that is not a multiple of three, for example 8, adds no internal themes; a
			// length of 9 gives three themes.
			for (int i = 0; i < sz; i += 3) {
				ThemeItem featuredInfo = new ThemeItem();
				try {
					featuredInfo.title = typedArray.getString(i);
					featuredInfo.pkg = typedArray.getString(i + 1);
					int previewId = resource.getIdentifier(typedArray.getString(i + 2), "drawable",
							packageName);
					featuredInfo.previewUrl = ResourceHelper.buildUrl(previewId,
							"drawable", packageName);
					featuredInfo.install = false;
					featuredInfo.used = mCurrentTheme.equals(featuredInfo.pkg);
					featuredInfo.internal = true;
					featuredInfos.add(featuredInfo);
				} catch (Exception exp) {
					exp.printStackTrace();
				}
			}
		}
		// TypedArray must be recycled once read; here that happens after all triples are copied.
		typedArray.recycle();
		ArrayList<String> preInstalled = new ArrayList<String>(2);
		preInstalled.add(THEME_PREFIX);
		preInstalled.add(THEME_PREFIX_GO);
		mLocalThemeFragment.updateLists(preInstalled, featuredInfos);
		mLocalThemeFragment.refresh();
		featuredInfos.clear();

		if (!AdUpdateHelper.isAdsRemoved(getApplicationContext())) {
			// NativeAd with this activity as listener. Loading is deferred through
			// MSG_DELAY_LOAD_ADS_LOCAL, and onAdLoaded turns the result into an AdsInfo for the
			// local page.
			mLocalNativeAds = new NativeAd(getAppContext(), getLocalNativeAdsId());
			mLocalNativeAds.setAdListener(this);
			mUIHandler.sendEmptyMessageDelayed(MSG_DELAY_LOAD_ADS_LOCAL, LOAD_ADS_DELAY);
		}
	}

	/**
	 * Returns the parsed integer, or -1 when the text contains a dot or does not parse: "12" gives
	 * 12, while "com.a.b" and "abc" give -1. A negative number such as "-3" returns -3, which the
	 * caller's test of greater than -1 treats as not a number.
	 */
	private int isNum(String str) {
		int result = -1;
		if (!str.contains(".")) {
			try {
				result = Integer.parseInt(str);
			} catch (Exception exp) {
			}
		}

		return result;
	}

	/**
	 * Builds the emoji plugin list URL from the EMOJI_PLUGIN_APPID meta value, with "" as
	 * fallback. It marks the saved emoji package when there is one, then fetches the list.
	 */
	final void compatEmojiPluginFragmentConfig() {
		String metaAppId = AppInfo.getMetaString(getApplicationContext(), "EMOJI_PLUGIN_APPID",
				"");
		String emojiUrl = ListUrls.adsUrlForApp(metaAppId);
		mEmojiPluginFragment.setEmojiUrl(emojiUrl);
		String emojiPackage = ThemeSettings.getCurrentTheme(getApplicationContext());
		if (!TextUtils.isEmpty(emojiPackage)) {
			mEmojiPluginFragment.onFilterChanged(emojiPackage);
		}
		mEmojiPluginFragment.refresh();
	}

	/**
	 * Sound scanning runs later, after LOAD_ADS_DIALOG_DELAY ms via MSG_LOAD_SOUND, rather than
	 * during page setup.
	 */
	final void compatSoundFragmentConfig() {
		mUIHandler.sendEmptyMessageDelayed(MSG_LOAD_SOUND, LOAD_ADS_DIALOG_DELAY);
	}

	/**
	 * Configures the wallpaper page with the wallpaper app id, a count argument of 20 and an empty
	 * selection list. The current theme is the filter only when the wallpaper file holds a path
	 * and a theme is set, so no tile is marked while no wallpaper is chosen.
	 */
	final void compatWallpaperFragmentConfig() {
		mWallPaperFragment.setDrawables4(
				mItemClickDrawable, mItemSelectedBackground, mItemTitleBackground, null);
		// If add selection section, List parameter can use to init
		ArrayList<ThemeItem> selectionList = new ArrayList<ThemeItem>();
		ThemeItem selectionItem = new ThemeItem();
		selectionItem.pkg = "default";
		selectionItem.title = "Customize Image";
		selectionItem.previewUrl = ResourceHelper.buildImageUrl(getApplicationContext(),
				"ic_wallpaper_customize_img", "drawable", this.getPackageName());

		mWallPaperFragment.showMessageWithLists(mWallPaperAppId, 20, false, null, selectionList);

		String wallpaperContent = readContentFromFile(getApplicationContext(), WALL_PAPER_BG_FILE);
		if (!TextUtils.isEmpty(wallpaperContent) && !TextUtils.isEmpty(mCurrentTheme)) {
			mWallPaperFragment.onFilterChanged(mCurrentTheme);
		}
		mWallPaperFragment.refresh();
	}

	/**
	 * Binding is left to whichever controller createThemeAd built; with none, the holder is left
	 * untouched.
	 */
	protected void compatOnlineFragmentBindAds(AdsItemHolder itemHolder,
			AdsInfo adsInfo, com.nostra13.universalimageloader.core.listener.ImageLoadingListener option) {
		if (mThemeAds != null) {
			mThemeAds.bindNativeAd(adsInfo, itemHolder, option);
		}
	}

	/**
	 * Fills an ad row on the local page from adsInfo. The icon is loaded only when the icon view's
	 * tag differs from adsInfo.iconUrl, so rebinding the same ad does not reload it.
	 */
	final void compatLocalFragmentBindAds(AdsItemHolder itemHolder,
			AdsInfo adsInfo, com.nostra13.universalimageloader.core.listener.ImageLoadingListener option) {

		if (itemHolder.poster instanceof MediaView) {
			((MediaView) itemHolder.poster).setNativeAd(mLocalNativeAds);
			((MediaView) itemHolder.poster).setAutoplay(true);
			((MediaView) itemHolder.poster).setAutoplayOnMobile(true);
		}

		if (!TextUtils.equals((String) itemHolder.icon.getTag(), adsInfo.iconUrl)) {
			ImageLoaderWrapper.displayImageWithListeners(adsInfo.iconUrl, itemHolder.icon, option, null);
		}

		itemHolder.title.setText(adsInfo.title);
		itemHolder.desc.setText(adsInfo.body);
		itemHolder.action.setBackgroundResource(R.drawable.btn_ads_action_bk);
		itemHolder.action.setText(adsInfo.callToAction);

		if (mLocalNativeAds != null) {
			// The AdChoices view and click registration are redone only when the ad moves to a
			// different row container. unregisterView first detaches the ad from the previous row,
			// so the ad stays registered with one view at a time.
			if (!itemHolder.container.equals(mLocalAdHostView)) {
				AdChoicesView adChoicesView = new AdChoicesView(getAppContext(), mLocalNativeAds, true);
				itemHolder.tagContainer.removeAllViews();
				itemHolder.tagContainer.addView(adChoicesView);
				mLocalNativeAds.unregisterView();
				mLocalNativeAds.registerViewForInteraction(itemHolder.action);
			}
			// Remembered so that rebinding the same row skips the re-registration above.
			mLocalAdHostView = itemHolder.container;
		}
	}

	/**
	 * Drops the first poster whose click URL resolves to the excluded package, then stops.
	 * Breaking right after remove keeps the for-each loop from hitting
	 * ConcurrentModificationException. Null entries are skipped, and a second matching poster
	 * stays in the list.
	 */
	protected void compatOnlineFragmentApplySuggestPosterPolicy(ArrayList posterAds) {
		if (posterAds != null) {
			for (Object entry : posterAds) {
				PosterAds posterAd = (PosterAds) entry;
				if (posterAd == null) {
					continue;
				}
				String tmpPkg = PackageHelper.parsePackage(posterAd.clickUrl);
				if (TextUtils.equals(tmpPkg, PKG_CLEAR_MASTER_LAUNCH)) {
					posterAds.remove(posterAd);
					break;
				}
			}
		}
	}

	/**
	 * Same filtering as the online variant, offered for other pages' poster lists.
	 */
	protected void compatFragmentApplySuggestPosterPolicy(ArrayList posterAds) {
		if (posterAds != null) {
			for (Object entry : posterAds) {
				PosterAds posterAd = (PosterAds) entry;
				if (posterAd == null) {
					continue;
				}
				String tmpPkg = PackageHelper.parsePackage(posterAd.clickUrl);
				if (TextUtils.equals(tmpPkg, PKG_CLEAR_MASTER_LAUNCH)) {
					posterAds.remove(posterAd);
					break;
				}
			}
		}
	}

	/**
	 * Reads the whole file as text in the platform default charset. It returns "" when the file is
	 * missing, empty or unreadable, so callers need only an isEmpty check.
	 */
	public static String readContentFromFile(Context context, String fileName) {
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(fileName);
			byte[] buffer = new byte[fin.available()];
			if (fin.read(buffer) > 0) {
				String ret = new String(buffer);
				return ret;
			}
		} catch (Exception e) {
		} finally {
			closeQuietly(fin);
		}
		return "";
	}

	/**
	 * Overwrites the file with the content's default-charset bytes and ignores errors. Passing
	 * null still empties the file, because the stream opens and truncates it before
	 * content.getBytes() throws, and the exception is ignored; the theme click handlers pass null
	 * to clear WALL_PAPER_BG_FILE this way.
	 */
	public static void saveContentToFile(String fileName, String content) {
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(fileName);
			fout.write(content.getBytes());
			fout.close();
		} catch (Exception e) {
		} finally {
			closeQuietly(fout);
		}
	}

	/**
	 * Close errors are ignored, so a failing close in a finally block does not replace the
	 * method's result.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Uses "default" when no theme package is saved, then passes the ad type, purchase state and
	 * theme package to ZeroApi.showAd.
	 */
	private void showZeroAds() {
		String themePackage = ThemeSettings.getThemePackage(getApplicationContext());
		if (TextUtils.isEmpty(themePackage)) {
			themePackage = "default";
		}
		// Starts the zero ads manager once (later calls do nothing); the dialog needs this activity.
		ZeroApi.hideAfterCheck(getApplicationContext(), getThemeId());
		ZeroApi.showAd(this, AdUpdateHelper.getAdType(this), ZERO_ADS_TYPE, BuyHelper.isPurchased(this), themePackage, 1);
	}
	/**
	 * The zero ad is shown only when this app is already the default keyboard.
	 */
	final void zeroPopup() {
		if (checkIsCurrentIME()) {
			showZeroAds();
		}
	}
	/**
	 * Offers the setup dialog while this keyboard is not the default input method. mSetupPopup
	 * blocks repeat dialogs, and onResume clears it after dismissing the dialog once setup has
	 * succeeded.
	 */
	private void checkOpenSetupWizard() {
		if (!checkIsCurrentIME() && !mSetupPopup) {
			Resources resource = getResources();
			mSetupPopup = true;
			mSetupDialog = new RemoteHintDialog(this);
			mSetupDialog.setTitle("Setup Wizard:");
			mSetupDialog.setIcon(resource.getDrawable(R.drawable.guide_icon));
			mSetupDialog.setOkBackground(resource.getDrawable(R.drawable.new_dlg_ok_btn_background));
			mSetupDialog.setMessage(getString(R.string.app_label) + " is not active now, Do you want to setup it?");
			AdsIntentClickListener intentOkListener = new AdsIntentClickListener(this);
			mSetupDialog.setOkButton("Active me", intentOkListener);
			mSetupDialog.setCancelButton("Later", null);
			mSetupDialog.setOnDismissListener(new SetupPopupDismissListener(this));
			mSetupDialog.applyTypeface(this);
			mSetupDialog.show();
		}
	}

	/**
	 * True only when this package has an input method and its id equals the DEFAULT_INPUT_METHOD
	 * secure setting. A keyboard that is enabled but not selected gives false.
	 */
	protected boolean checkIsCurrentIME() {
		InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		Context context = getApplicationContext();
		InputMethodInfo info = getInputMethodInfoOf(context.getPackageName(), imeManager);
		final String defId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure
				.DEFAULT_INPUT_METHOD);

		boolean enabled = false;
		if (info != null && info.getId().equals(defId)) {
			enabled = true;
		}
		return enabled;
	}

	/**
	 * Linear search of the installed input methods for the first one from the given package;
	 * returns null when none matches.
	 */
	static InputMethodInfo getInputMethodInfoOf(String packageName, InputMethodManager
			inputMethodManager) {
		final List<InputMethodInfo> inputMethods = inputMethodManager.getInputMethodList();
		InputMethodInfo inputMethod = null;
		for (InputMethodInfo entry : inputMethods) {
			if (packageName.equals(entry.getPackageName())) {
				inputMethod = entry;
				break;
			}
		}
		return inputMethod;
	}

	/**
	 * Builds the sound page list: a More Sounds store entry when the sound pack app is missing,
	 * then Default, then one item per scanned sound. Each scanned item uses its path as pkg, looks
	 * up an icon named keyboard_sound_<name> in the package part before ':' and uses the
	 * capitalised name as title. For name "rain" and path "a.b:rain.ogg" it looks up
	 * keyboard_sound_rain in package a.b and shows the title "Rain".
	 */
	protected void loadSoundData() {
		SoundManager.getInstance(getApplicationContext()).scanOwnSounds();
		SoundManager.getInstance(getApplicationContext()).scanSoundPackages();
		mSoundNameList = SoundManager.getInstance(getApplicationContext()).getSoundNames();
		mSoundPathList = SoundManager.getInstance(getApplicationContext()).getSoundFiles();

		mSoundPath = SoundManager.getKeySoundPath(getApplicationContext());
		ArrayList<ThemeItem> infoList = new ArrayList<ThemeItem>();
		// getApplicationInfo throws when the package is absent; that exception is the only signal
		// acted on here.
		try {
			getPackageManager().getApplicationInfo(SOUND_APK_PKG_NAME,
					PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			e.printStackTrace();
			// Sound pack app missing: offer a download entry
			ThemeItem item = new ThemeItem();
			item.pkg = "more_sounds";
			item.title = "More Sounds";
			item.previewUrl = ResourceHelper.buildUrl(R.drawable.keyboard_sound_download, "drawable", getPackageName());
			infoList.add(item);
		}

		ThemeItem defaultItem = new ThemeItem();
		defaultItem.pkg = "default";
		defaultItem.title = "Default";
		defaultItem.previewUrl = ResourceHelper.buildUrl(R.drawable.keyboard_sound_default, "drawable", getPackageName());
		infoList.add(defaultItem);

		// Reset for each entry, so an entry with an empty name finds no icon of its own and keeps
		// a null title.
		String lastSoundName = null;
		if (mSoundNameList != null && mSoundPathList != null) {
			int sound_id = 0;
			for (int it = 0; it < mSoundNameList.size(); it++) {
				ThemeItem oneItem = new ThemeItem();
				lastSoundName = null;
				oneItem.pkg = String.valueOf(mSoundPathList.get(it));
				if (!TextUtils.isEmpty((CharSequence) mSoundNameList.get(it))) {
					lastSoundName = (String) mSoundNameList.get(it);
					StringBuilder soundName = new StringBuilder((String) mSoundNameList.get(it));
					// Only the first character changes, so "bubble pop" becomes "Bubble pop".
					char frist = Character.toUpperCase(soundName.charAt(0));
					soundName.setCharAt(0, frist);
					oneItem.title = soundName.toString();
				}
				String pkg = null;
				if (oneItem.pkg != null) {
					pkg = oneItem.pkg.split(":")[0];
				}
				try {
					sound_id = ResourceLoader.getResourceId(getApplicationContext(),
							SOUND_SOURCE_PREFIX + lastSoundName, "drawable", pkg);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Zero means no icon was found, so the app's default sound drawable is used.
				if (sound_id != 0) {
					oneItem.previewUrl = ResourceHelper.buildUrl(sound_id, "drawable", pkg);
				} else {
					oneItem.previewUrl = ResourceHelper.buildUrl(R.drawable.keyboard_sound_default, "drawable", this.getPackageName());
				}
				infoList.add(oneItem);
			}
		}

		// The current key sound path, when set, is the filter, so its entry shows as selected; the
		// volume and vibration controls are refreshed afterwards.
		mSoundFragment.showList(THEME_PREFIX, infoList);
		if (!TextUtils.isEmpty(mSoundPath)) {
			mSoundFragment.onFilterChanged(mSoundPath);
		}
		infoList.clear();
		setSoundValue();
	}

	/**
	 * Gives a theme page its common look: a shadow only in the old style, loading and error
	 * drawables, flags, scale, and the item drawables and colours set by the subclass.
	 */
	final void applyItemConfig(ThemeFragment themeFragment) {
		Resources resource = getResources();
		Drawable softShadow = null;
		if (!mIsUseNewStyle) {
			softShadow = resource.getDrawable(R.drawable.theme_item_shadow_bk);
		}
		themeFragment.showMessage(getThemeId(), 20);
		themeFragment.setDrawables5(softShadow, softShadow, null, resource.getDrawable(R.drawable.ic_loading),resource.getDrawable(R.drawable.ic_load_error));
		themeFragment.applyFlags(true, true, true);
		themeFragment.setScale(2.56F, 1.45F);
		themeFragment.setDrawables4(
				mItemClickDrawable, mItemSelectedBackground, mItemTitleBackground, mItemDownloadIcon);
		themeFragment.setSize(mSelectedTitleColor, mUnSelectedTitleColor);
	}

	/**
	 * For an uninstalled theme, opens its store page tagged with SOURCE_ID and records a preview.
	 * For an installed one, makes it the current theme, clears the font selection and the
	 * wallpaper file, updates every theme page's filter and opens the preview.
	 */
	protected void onlineFragmentThemeClick(ThemeItem themeItem) {
		if (!PackageHelper.isInstalled(this, themeItem.pkg)) {
			PackageHelper.openInStore(this, themeItem.pkg, getPackageName(),
					SOURCE_ID);
			showKeyboardPreview("online:noinstall", themeItem.pkg);
		} else {
			if (mOnlineThemeFragment != null) {
				mCurrentTheme = themeItem.pkg;

				ThemeSettings.getInstance(getApplicationContext()).setThemePackage(getApplicationContext(), themeItem.pkg);
				ThemeSettings.getInstance(getApplicationContext()).setFontSelection(getApplicationContext(), null);
				// Saving null empties the wallpaper file (see saveContentToFile), so applying a
				// theme drops any chosen wallpaper.
				saveContentToFile(WALL_PAPER_BG_FILE, null);
				notifyThemeChanged(themeItem);
				showKeyboardPreview("online:installed", themeItem.pkg);
			}
		}
	}

	/**
	 * A numeric pkg (isNum greater than -1) or an installed package is applied, with the font and
	 * wallpaper cleared. In every case mCurrentTheme and the page filters move to the clicked
	 * item, even when nothing was applied.
	 */
	protected void localFragmentThemeClick(ThemeItem themeItem) {
		Log.d(TAG, "theme click: " + themeItem.pkg);
		if (isNum(themeItem.pkg) > -1  || PackageHelper.isInstalled(this, themeItem.pkg)) {
			ThemeSettings.getInstance(getApplicationContext()).setThemePackage(getApplicationContext(), themeItem.pkg);
			ThemeSettings.getInstance(getApplicationContext()).setFontSelection(getApplicationContext(), null);
			saveContentToFile(WALL_PAPER_BG_FILE, null);
			showKeyboardPreview("localtheme", themeItem.pkg);
		}
		mCurrentTheme = themeItem.pkg;
		notifyThemeChanged(themeItem);
	}

	/**
	 * An installed emoji plugin is saved and marked; any other opens in the store. Both paths
	 * record a preview whose tag carries the outcome and the package.
	 */
	protected void emojiFragmentThemeClick(ThemeItem themeItem) {
		String packageName = themeItem.pkg;
		boolean isInstalled = PackageHelper.isInstalled(this,
				packageName);
		if (isInstalled) {
			ThemeSettings.saveCurrentTheme(getApplicationContext(), packageName);
			mEmojiPluginFragment.onFilterChanged(packageName);
			showKeyboardPreview("emojiinstalled:" + packageName, "emojiplugin");
		} else {
			PackageHelper.openInStore(getApplicationContext(), packageName, getPkgName(), SOURCE_ID);
			showKeyboardPreview("emojinoinstall:" + packageName, "emojiplugin");
		}
	}

	/**
	 * Stores the cached image path in the wallpaper file and the item's key text colour, and flags
	 * the keyboard settings for refresh. An image not yet cached only gets a toast. mCurrentTheme
	 * and the filters are updated either way.
	 */
	protected void wallpaperFragmentThemeClick(ThemeItem themeItem) {
		String wallpaperFile = ImageLoaderWrapper.getCachedFilePath(themeItem.previewUrl);
		if (!TextUtils.isEmpty(wallpaperFile)) {
			// The file holds the image path, not image data; readContentFromFile later returns
			// that path.
			saveContentToFile(WALL_PAPER_BG_FILE, wallpaperFile);
			ThemeSettings.getInstance(getApplicationContext()).setKeyTextColor(themeItem.color);
			ThemeSettings.getInstance(getApplicationContext()).setNeedsRefresh(true);
			showKeyboardPreview("wallpaper", themeItem.pkg);
		} else {
			Toast.makeText(getApplicationContext(), "not download yet ... ", Toast
					.LENGTH_SHORT).show();
		}
		mCurrentTheme = themeItem.pkg;
		notifyThemeChanged(themeItem);
	}

	/**
	 * The "more_sounds" item built in loadSoundData opens the store only while the sound app is
	 * missing. Any other item's pkg is a sound path, saved as the key sound and marked selected.
	 */
	final void soundFragmentThemeClick(ThemeItem themeItem) {
		if (themeItem.pkg.equals("more_sounds")) {
			if (!PackageHelper.isInstalled(getApplicationContext(), SOUND_APK_PKG_NAME)) {
				PackageHelper.openInStore(getApplicationContext(), SOUND_APK_PKG_NAME,
						getPackageName(), "sound_fragment");
			}
		} else {
			SoundManager.getInstance(getApplicationContext()).setKeySoundPath(getApplicationContext(), themeItem.pkg);
			mSoundFragment.onFilterChanged(themeItem.pkg);
			showKeyboardPreview("sound", themeItem.title);
		}
	}

	/**
	 * Null does nothing; an installed package is launched, and otherwise its store page opens.
	 */
	public void compatFragmentSuggestPosterClick(String pkg) {
		if (pkg != null) {
			if (PackageHelper.isInstalled(this,
					pkg)) {
				PackageHelper.launchApp(
						this, pkg);
			} else {
				PackageHelper.openInStore(this,
						pkg, getPkgName(),
						SOURCE_ID);
			}
		}
	}

	/**
	 * Marks the same package in the online, local and wallpaper pages, skipping any page the pager
	 * config did not create.
	 */
	private void notifyThemeChanged(ThemeItem themeItem) {
		if (mOnlineThemeFragment != null) {
			mOnlineThemeFragment.onFilterChanged(themeItem.pkg);
		}
		if (mLocalThemeFragment != null) {
			mLocalThemeFragment.onFilterChanged(themeItem.pkg);
		}
		if (mWallPaperFragment != null) {
			mWallPaperFragment.onFilterChanged(themeItem.pkg);
		}
	}

	/**
	 * Looks in the given package for preview_img, then preview_art; a result of zero or less means
	 * neither exists.
	 */
	final int resolvePreviewRes(String packageName) {
		int previewId = ResourceLoader.getResourceId(this,
				THEME_PREVIEW_FILE, "drawable", packageName);
		if (previewId <= 0) {
			previewId = ResourceLoader.getResourceId(this,
					THEME_PREVIEWART_FILE, "drawable", packageName);
		}
		return previewId;
	}

	@Override
	public void onPageScrolled(int i, float v, int i2) {
	}

	@Override
	public void onPageSelected(int i) {
		// Both the pager and the tab layout report to this listener, so tab colours follow the
		// page on a swipe and on a tab tap.
		updateTabTitle(i);
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public int getIndicatorColor(int position) {
		// The same indicator colour is used for every tab position.
		return mTabSelectedColor;
	}

	@Override
	public View getSplashContainerView() {
		return null;
	}

	@Override
	public void removeSplashFragment() {
		// The null checks make the method act once per default splash; later calls, for example
		// from onSaveInstanceState, do nothing. After removing the splash it shows the zero ad and
		// the setup dialog.
		if (mFragmentManager != null && mSplashFragment != null) {
			mFragmentManager.beginTransaction().remove(mSplashFragment).commit();
			mSplashContent.setVisibility(View.GONE);
			mSplashFragment.setSplashListener(null);
			mSplashFragment = null;
			zeroPopup();
			checkOpenSetupWizard();
		}
	}

	@Override
	public void startAnimation() {
	}

	@Override
	public void fontItemClick(String typefacePath) {
		// A path of the form "<prefix>:More Fonts", with the colon after index 0, is the store
		// entry: it opens the font package in the store when that package is missing and selects
		// nothing. Any other path is saved to font preferences and ThemeSettings, marked in the
		// picker and previewed.
		int position = typefacePath.indexOf(":");
		if (position > 0) {
			String title = typefacePath.substring(position + 1, typefacePath.length());
			if (title.equals("More Fonts")) {
				if (!PackageHelper.isInstalled(getApplicationContext(),
						"com.crazygame.keyboard.font")) {
					PackageHelper.openInStore(getApplicationContext(),
							"com.crazygame.keyboard.font", getPackageName(), "font_fragment");
				}
				return;
			}
		}

		FontPreferences.getInstance(getApplicationContext()).setSetting(
				"pref_key_ttffont_select", typefacePath);
		mFontFragment.setSelectedFont(typefacePath);
		ThemeSettings.getInstance(getApplicationContext()).setFontSelection(
				getApplicationContext(), typefacePath
		);
		showKeyboardPreview("font", typefacePath);
	}

	@Override
	public boolean isIgnoreFont(String fontTitle, String typefacePath) {
		// No font is ever hidden from the picker.
		return false;
	}

	@Override
	public void onError(Ad ad, AdError adError) {

		// Only error code 1001 gets a fallback. A banner is built once in R.id.mainLayoutMain when
		// that view is a ViewGroup, with the Facebook ids set only above API 16, and each such
		// error shows, attaches and loads it again. Other errors are only logged.
		Log.e(TAG, "ads onError: code=" + adError.getErrorCode() + ", msg=" + adError.getErrorMessage());
		if (adError.getErrorCode() == 1001) {
			View rootView = findViewById(R.id.mainLayoutMain);
			if (rootView != null && rootView instanceof ViewGroup && mBottomAds == null) {
				boolean isPurchased = BaseAdsActivity.checkBuy(this.getApplicationContext());
				mBottomAds = new FbBannerAds((ViewGroup) rootView, "theme", isPurchased, false);
				if(Build.VERSION.SDK_INT > 16) {
					mBottomAds.setFbAdsId(AdIds.bannerNativeAdId);
					mBottomAds.setAdType(AdIds.adFlag);
				}
				mBottomAds.setPublishAdsId(AdIds.bannerNativeAmAdId);
			}

			if (mBottomAds != null) {
				mBottomAds.setMainLayoutVisible(true);
				mBottomAds.attach(this.getApplicationContext(), (ViewGroup) rootView);
				mBottomAds.loadAds();
			}
		}
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Handles only the local native ad: its cover, icon and texts are copied into an AdsInfo
		// for the local page, and missing images leave those fields unset.
		if (mLocalNativeAds != null && ad.equals(mLocalNativeAds)) {
			if (mLocalThemeFragment != null) {
				AdsInfo adsInfo = new AdsInfo();
				NativeAd.Image coverImage = mLocalNativeAds.getAdCoverImage();
				if (coverImage != null) {
					adsInfo.imageUrl = coverImage.getUrl();
					adsInfo.width = coverImage.getWidth();
					adsInfo.height = coverImage.getHeight();
				}

				NativeAd.Image adIcon = mLocalNativeAds.getAdIcon();
				if (adIcon != null) {
					adsInfo.iconUrl = adIcon.getUrl();
				}
				adsInfo.title = mLocalNativeAds.getAdTitle();
				adsInfo.body = mLocalNativeAds.getAdBody();
				adsInfo.callToAction = mLocalNativeAds.getAdCallToAction();
				mLocalThemeFragment.setStatusListener(adsInfo);
			}
		}
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

	@Override
	public void onAdClicked(Ad ad) {
		Log.d(TAG, "onAdClicked");
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mDrawerLayout != null) {
			// Closes the drawer, so the activity comes back with it shut.
			mDrawerLayout.closeDrawers();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Removes the splash before state is saved, so no splash fragment is saved and restored
		// with the activity. If the splash was still showing, this also runs the zero ad check and
		// the setup dialog.
		removeSplashFragment();
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mThemeAds != null) {
			mThemeAds.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If setup finished while the activity was away, the setup dialog is closed and
		// mSetupPopup is cleared so it can be offered again. The sound controls re-read settings
		// that may have changed meanwhile.
		boolean isSetup = checkIsCurrentIME();
		if (isSetup && mSetupDialog != null && mSetupDialog.isShowing()) {
			mSetupDialog.dismiss();
			mSetupPopup = false;
		}
		setSoundValue();
		if (mThemeAds != null) {
			mThemeAds.onResume();
		}
	}

	@Override
	protected void onDestroy() {
		// Pending ad, splash and UI-load messages are removed first so none of them runs after
		// destroy. Then the ads, page list, image cache, preview dialog, drawer ad, font cache,
		// installed-package cache, sound manager and banner are released.
		super.onDestroy();
		if (mUIHandler != null) {
			mUIHandler.removeMessages(MSG_DELAY_LOAD_ADS);
			mUIHandler.removeMessages(MSG_REMOVE_SPLASH_FRAGMENT);
			mUIHandler.removeMessages(MSG_LOAD_UI);
			mUIHandler.removeMessages(MSG_FORCE_REMOVE_SPLASH_FRAGMENT);
		}
		if (mThemeAds != null) {
			mThemeAds.destroy();
		}

		if (mLocalNativeAds != null) {
			mLocalNativeAds.setAdListener(null);
			mLocalNativeAds.destroy();
		}

		mLocalAdHostView = null;
		mLocalNativeAds = null;
		if (mContentPager != null) {
			mContentPager.removeOnPageChangeListener(this);
		}
		if (mPageItemList != null) {
			mPageItemList.clear();
		}
		if (mPageAdapter != null) {
			mPageAdapter.notifyDataSetChanged();
		}
		// The cache returned by getDiskCache is a MemoryCache, cleared here along with the other
		// caches.
		com.nostra13.universalimageloader.cache.memory.MemoryCache diskCache = ImageLoaderWrapper.getDiskCache();
		if (diskCache != null) {
			diskCache.clear();
		}
		if (mPreviewKeyboardDialog != null) {
			mPreviewKeyboardDialog.releaseViews();
			mPreviewKeyboardDialog.dismiss();
			mPreviewKeyboardDialog = null;
		}
		if (mDrawerView != null) {
			mDrawerView.destroyAd();
		}
		if (FontCache.getInstance(this) != null) {
			FontCache.getInstance(this).release();
		}
		InstalledPackageCache.getInstance().clearCache();
		if (mSoundManager != null) {
			mSoundManager.release();
		}
		if (mBottomAds != null) {
			mBottomAds.release();
		}
	}

	/**
	 * Shows the preview dialog when one exists, and always records the preview with both tags.
	 */
	protected void showKeyboardPreview(String fromTag, String detailTag) {
		if (mPreviewKeyboardDialog != null) {
			mPreviewKeyboardDialog.show();
		}
		ThemePreviewDialog.trackPreviewDetail(this, detailTag, fromTag);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_rate_more, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isActionBtnClick = false;
		// Only the more-app item is handled and returns true; other ids return false without
		// calling super.
		if (R.id.menu_action_more_app == item.getItemId()) {
			isActionBtnClick = true;
			onActionBarMoreClick(item);
		}
		return isActionBtnClick;
	}

	/**
	 * Acts only when the sound page exists. It reloads SoundManager settings and copies them into
	 * the page, with the volume float scaled by 100 and truncated (0.356 gives 35). A fresh change
	 * listener is installed on each call.
	 */
	private void setSoundValue() {
		if(mSoundFragment != null) {
			if (mSoundManager == null) {
				mSoundManager = SoundManager.getInstance(getApplicationContext());
			}

			mSoundManager.reloadSettings();
			boolean isSoundOn = mSoundManager.isSoundOn();
			boolean isVibrateOn = mSoundManager.isVibrateOn();

			mSoundFragment.setSoundEnabled(isSoundOn);
			mSoundFragment.setVibrateEnabled(isVibrateOn);
			int soundValue = (int) (mSoundManager.getKeypressVolume() * 100.0F);
			int vibrateValue = mSoundManager.getVibrationDuration();
			mSoundFragment.setVolume(soundValue, vibrateValue);

			mSoundFragment.setChangeListener(new SoundSettingsListener(this));
		}
	}

	@Override
	public Typeface getItemTitleTypeface() {
		return getItemTitleTypefaceInternal();
	}

	@Override
	public int getItemTitleSize() {
		return getItemTitleSizeInternal();
	}

	/**
	 * The ItemTitleStyle results come from these two methods, which return null and 0 unless
	 * overridden.
	 */
	public Typeface getItemTitleTypefaceInternal() {
		return null;
	}

	public int getItemTitleSizeInternal() {
		return 0;
	}

	/**
	 * Ad ids are added to the intent only when no purchase is recorded.
	 */
	protected void setIntentParams(Intent intent) {
		if (!BuyHelper.isPurchased(getApplicationContext())) {
			intent.putExtra(PARAM_ADSID, AdIds.bannerNativeAmAdId);
			intent.putExtra(PARAM_FB_ADSID, AdIds.bannerNativeAdId);
			intent.putExtra(PARAM_FB_ADSTYPE, AdIds.adFlag);
		}
	}

	/**
	 * "no_use" is the getMetaString fallback for the first two ids; it is non-empty, so if it is
	 * returned createThemeAd takes the first branch. The third id is read as an int and turned
	 * into text: a missing key gives "0", and missing meta-data throws, which leaves the field
	 * null.
	 */
	private void initThemeAdsId() {
		mThemeNativeAdsId = AppInfo.getMetaString(this, THEME_NATIVE_ADSID_VALUE, "no_use");
		mAdmobThemeNativeAdsId = AppInfo.getMetaString(this, THEME_NATIVE_ADMOB_ADSID_VALUE, "no_use");
		try {
			ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			mBdThemeNativeAdsId = "" + applicationInfo.metaData.getInt(THEME_NATIVE_BD_ADSID_VALUE);
		} catch (Exception ex) {
		}
	}
	
}
