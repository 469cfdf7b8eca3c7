/*
 * Main theme-settings screen built on the shared ThemeActivity. It gives the base class its
 * styling, drawer entries and splash views, and it handles clicks on theme, font and emoji items.
 * On launch it either shows an animated splash or goes straight to the pager, and both paths end
 * with a toast telling non-pro users how many more online themes they must install. The installed
 * online-theme count lives in default shared preferences, and reaching UPGRADE_THEME_NUM sets the
 * pro flag. That same pro flag gates the in-app purchase flow started from the drawer, and
 * applying a theme from a list first clears custom colour and wallpaper preferences.
 */
package com.android.inputmethod.latin.settings.theme;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.common.inbuymodule.BuyListener;
import com.android.common.inbuymodule.BuyManager;
import com.android.common.inbuymodule.billing.IabUtil;
import com.android.inputmethod.b.EmojiManager;
import com.android.inputmethod.latin.settings.Settings;
import com.android.inputmethod.latin.settings.SettingsActivity;
import com.android.inputmethod.latin.setup.SetupWizardActivity;
import com.android.inputmethod.latin.utils.AppLinkUtils;
import com.android.inputmethod.latin.utils.PublishUtils;
import com.android.inputmethod.latin.utils.StatsUtils;
import com.android.keyboard.theme.ThemeManager;
import com.privirix.theme.whiteblue.R;
import com.app.res.ResourceIds;
import com.app.res.LayoutRes;
import com.facebook.ads.Ad;
import com.lantavel.barley.common.AdIds;
import com.lantavel.barley.common.DrawerItem;
import com.lantavel.barley.common.EmojiPluginActivity;
import com.lantavel.barley.common.FontPreferences;
import com.lantavel.barley.common.SoundActivity;
import com.lantavel.barley.common.ThemeActivity;
import com.lantavel.barley.common.ThemeSettings;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.lantavel.common.remotemodule.ui.themestyle.RemoteHintDialog2;

import java.util.ArrayList;

public class NewThemeActivity extends ThemeActivity {

    private static final String TAG = NewThemeActivity.class.getSimpleName();

    /**
     * Hidden file name (leading dot) that changeConfig appends to the external storage root to
     * form the wallpaper image path.
     */
    private static final String WALLPAPER_BG_FILE = "/.emojiplus_wallpaper_bg.png";

    /**
     * Custom colour preferences that resetColorTheme clears whenever a theme is picked from the
     * online, wallpaper or local lists.
     */
    private static final String[] PREF_CUSTOM_THEME_KEYS = {
            "pref_theme_suggest_text_color",
            "pref_theme_suggest_bkcolor", "pref_theme_preview_text_color",
            "pref_theme_preview_bkcolor", "pref_theme_reset_color",
            "pref_theme_key_textcolor", "pref_theme_key_background_color",
            "pref_theme_keyboard_bg",
    };

    /**
     * Count of installed online themes that grants the pro flag in checkUpgradePro. It is static
     * and non-final because a remote config value may replace it, and the new value is shared by
     * every instance for the life of the process.
     */
    private static int UPGRADE_THEME_NUM = 5;

    private static final String CHOOSER_TITLE = "Choose Email App";
    private static final String VALUE_EMAIL_TITLE = "Feedback for Emoji One Emoji developer!";

    /**
     * Intent extra that decides whether onCreate shows the splash; when the extra is absent, or
     * there is no intent, the splash is shown.
     */
    public static final String KEY_NEED_SHOW_SPLASH = "need_show_splash";

    /**
     * A launch is counted only when there is no saved state, so a recreation such as a rotation is
     * not counted again. With the splash, the upgrade toast waits for removeSplashFragment;
     * without it, the toast shows right after the pager starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            AdUpdateHelper.addLaunchCount(this);
        }
        AdIds.loadAdIds(this);
        AdIds.adFlag = 0;
        boolean needShowSplash = true;
        Intent intent = getIntent();
        if (null != intent) {
            needShowSplash = intent.getBooleanExtra(KEY_NEED_SHOW_SPLASH, true);
        }
        if (needShowSplash) {
            startWithSplash();
        } else {
            startNoSplash();
            showUpgradeByInstalledThemeTip();
        }
    }

    /**
     * Only the more-apps action is handled; every other overflow item is ignored.
     */
    @Override
    protected void onActionBarMoreClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == ResourceIds.menu_action_more_app) {
            Intent intent = new Intent(this, EmojiPluginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Supplies the base class with this package's setup intent, theme preference key, colours,
     * drawables and ads dialog size. NEW_TASK with CLEAR_TOP lets the setup wizard be started from
     * here and reuses an existing instance in the task by clearing the activities above it.
     */
    @Override
    protected void changeConfig() {
        mSetupActivityIntent = new Intent(this, SetupWizardActivity.class);
        mSetupActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ThemeSettings.themePrefKey = "pref_keyboard_layout_20110916";

        Context context = getApplicationContext();
        Resources resources = context.getResources();
        mTabSelectedColor = resources.getColor(R.color.tab_selected_color);
        mTabUnSelectedColor = resources.getColor(R.color.tab_unselected_color);
        mSelectedTitleColor = resources.getColor(R.color.remote_theme_item_title_color_selected);
        mUnSelectedTitleColor = resources.getColor(R.color.remote_theme_item_title_color_unselected);
        mToolbarNavigationIcon = resources.getDrawable(R.drawable.menu_icon);
        mItemClickDrawable = resources.getDrawable(R.drawable.new_remote_item_click_background);
        mItemSelectedBackground = resources.getDrawable(R.drawable.remote_list_item_selected_line);
        mItemTitleBackground = resources.getDrawable(R.drawable.new_remote_item_title_background);
        mItemDownloadIcon = resources.getDrawable(R.drawable.download_icon_normal);

        mZeroAdsDlgWidth = resources.getDimensionPixelOffset(R.dimen.emojipanel_ads_dlg_w);
        mZeroAdsDlgHeight = resources.getDimensionPixelOffset(R.dimen.emojipanel_ads_dlg_h);
        // The wallpaper path is the external storage root followed by the hidden file name, i.e.
        // "<root>/.emojiplus_wallpaper_bg.png".
        WALL_PAPER_BG_FILE = Environment.getExternalStorageDirectory() + WALLPAPER_BG_FILE;
    }

    @Override
    protected void configShowPager() {
        addAllFragment();
        applyFragment();
    }

    /**
     * Drawer entries carry as their tag the integer id given in setDrawerItemList, and views with
     * no tag or a non-Integer tag are ignored. Matching is by id, not position, so the pro entry
     * (id 7) appears fifth in the drawer yet still reaches its own case.
     */
    @Override
    public void onDrawerViewClick(View view) {
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        if (!(tag instanceof Integer)) {
            return;
        }
        int id = (Integer) view.getTag();
        switch (id) {
        case 1: {
            Intent intent = new Intent(this, SettingsActivity.class);
            setIntentParams(intent);
            startActivity(intent);
            break;
        }
        case 2: {
            Intent intent = new Intent(this, EmojiPluginActivity.class);
            setIntentParams(intent);
            startActivity(intent);
            break;
        }
        case 3: {
            Intent intent = new Intent(this, InternalFontActivity.class);
            setIntentParams(intent);
            startActivity(intent);
            break;
        }
        case 4: {
            Intent intent = new Intent(this, SoundActivity.class);
            setIntentParams(intent);
            startActivity(intent);
            break;
        }
        case 6: {
            Intent intent = AppLinkUtils.assembleFacebookIntent(getApplicationContext());
            AppLinkUtils.launchActivityFromToolBar(getApplicationContext(), intent);
            break;
        }
        case 5: {
            // Id 5 opens this app's own store page so the user can rate it.
            PackageHelper.openMarketPage(this, getPackageName());
            break;
        }
        case 7: {
            performBuyProVersion();
            break;
        }
        default:
            break;
        }
    }

    /**
     * Builds the drawer in display order: settings, emoji, font, sound, pro upgrade, rate,
     * feedback. The third DrawerItem argument is the id that onDrawerViewClick switches on, so a
     * new entry needs a matching case there.
     */
    @Override
    protected void setDrawerItemList() {
        Resources resources = getResources();
        mDrawerItemList = new ArrayList<DrawerItem>();
        DrawerItem item = null;
        String title = resources.getString(R.string.keyboard_drawer_textview_set);
        Drawable drawable = resources.getDrawable(R.drawable.setting_icon);
        item = new DrawerItem(drawable, title, 1);
        mDrawerItemList.add(item);

        title = resources.getString(R.string.keyboard_drawer_textview_coloremoji);
        drawable = resources.getDrawable(R.drawable.emoji_icon);
        item = new DrawerItem(drawable, title, 2);
        mDrawerItemList.add(item);

        title = resources.getString(R.string.keyboard_drawer_textview_font);
        drawable = resources.getDrawable(R.drawable.font_icon);
        item = new DrawerItem(drawable, title, 3);
        mDrawerItemList.add(item);

        title = resources.getString(R.string.keyboard_drawer_textview_sound);
        drawable = resources.getDrawable(R.drawable.sound_icon);
        item = new DrawerItem(drawable, title, 4);
        mDrawerItemList.add(item);

        title = resources.getString(R.string.keyboard_drawer_textview_upgrade_pro);
        drawable = resources.getDrawable(R.drawable.pro_icon);
        item = new DrawerItem(drawable, title, 7);
        mDrawerItemList.add(item);

        title = resources.getString(R.string.keyboard_drawer_textview_rate);
        drawable = resources.getDrawable(R.drawable.rate_icon);
        item = new DrawerItem(drawable, title, 5);
        mDrawerItemList.add(item);

        title = resources.getString(R.string.theme_drawer_textview_facebook);
        drawable = resources.getDrawable(R.drawable.feedback_icon);
        item = new DrawerItem(drawable, title, 6);
        mDrawerItemList.add(item);

        mDrawerView.setDrawerItemList(mDrawerItemList);
    }

    /**
     * The upgrade toast is shown only when a splash was actually present, because the no-splash
     * path in onCreate has already shown it.
     */
    @Override
    public void removeSplashFragment() {
        if (mSplashFragment != null) {
            showUpgradeByInstalledThemeTip();
        }
        super.removeSplashFragment();
    }

    @Override
    public View getSplashContainerView() {
        return initSplashContainerView();
    }

    /**
     * Inflated splash layout, set by getSplashContainerView and read by startAnimation, which does
     * nothing while it is null.
     */
    private View mSplashContainer;

    /**
     * Each frame animation is looked up by drawable name at run time, and getIdentifier returns 0
     * for a missing name, so that image is hidden instead of animated. Every drawable found is
     * cast to AnimationDrawable, so these resources must be animation lists.
     */
    @Override
    public void startAnimation() {
        if (mSplashContainer == null) {
            return;
        }
        ImageView moon = (ImageView) mSplashContainer.findViewById(ResourceIds.moon_image);
        ImageView emoji = (ImageView) mSplashContainer.findViewById(ResourceIds.emoji_image);
        ImageView start = (ImageView) mSplashContainer.findViewById(ResourceIds.start_image);
        ImageView loading = (ImageView) mSplashContainer.findViewById(ResourceIds.loading_image);
        int moon_res = getResources().getIdentifier(
                "moon_list", "drawable", getPackageName());
        int emoji_res = getResources().getIdentifier(
                "emoji_list", "drawable", getPackageName());
        int star_res = getResources().getIdentifier(
                "star_list", "drawable", getPackageName());
        int loading_res = getResources().getIdentifier(
                "loading_list", "drawable", getPackageName());
        if (isResExist(moon_res)) {
            final AnimationDrawable frameAnimation_moon = (AnimationDrawable) getResources()
                    .getDrawable(moon_res);
            moon.setImageDrawable(frameAnimation_moon);
            frameAnimation_moon.start();
        } else {
            moon.setVisibility(View.GONE);
        }

        if (isResExist(emoji_res)) {
            final AnimationDrawable frameAnimation_emoji = (AnimationDrawable) getResources()
                    .getDrawable(emoji_res);
            emoji.setImageDrawable(frameAnimation_emoji);
            frameAnimation_emoji.start();
        } else {
            emoji.setVisibility(View.GONE);
        }

        if (isResExist(star_res)) {
            final AnimationDrawable frameAnimation_start = (AnimationDrawable) getResources()
                    .getDrawable(star_res);
            start.setImageDrawable(frameAnimation_start);
            frameAnimation_start.start();
        } else {
            start.setVisibility(View.GONE);
        }

        if (isResExist(loading_res)) {
            final AnimationDrawable frameAnimation_loading = (AnimationDrawable) getResources()
                    .getDrawable(loading_res);
            loading.setImageDrawable(frameAnimation_loading);
            frameAnimation_loading.start();
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Ids from getIdentifier are positive when the resource exists and 0 when it does not.
     */
    private boolean isResExist(int res) {
        return res > 0;
    }

    /**
     * Inflates without a parent, so the caller decides where the view is attached; the view is
     * cached in mSplashContainer for startAnimation.
     */
    private View initSplashContainerView() {
        mSplashContainer = LayoutInflater.from(getApplicationContext()).inflate(
                LayoutRes.fragment_splash, null);
        return mSplashContainer;
    }

    /**
     * A font key holds a title after its first colon. A key such as "x:More Fonts" is not a font:
     * it opens the store page of the font package if that package is missing, then returns without
     * changing the selection. Keys with no colon, or a colon at index 0, are treated as fonts. Any
     * other key is saved in font preferences, marked selected in the font fragment, pushed to
     * ThemeManager and previewed, in that order.
     */
    @Override
    public void fontItemClick(String fontKey) {
        int index = fontKey.indexOf(":");
        if (index > 0) {
            String title = fontKey.substring(index + 1, fontKey.length());
            if (title.equals("More Fonts")) {
                if (!PackageHelper.isInstalled(getApplicationContext(),
                        "com.crazygame.keyboard.font")) {
                    PackageHelper.openInStore(getApplicationContext(),
                            "com.crazygame.keyboard.font", getPackageName(),
                            "font_fragment");
                }
                return;
            }
        }

        FontPreferences.getInstance(getApplicationContext()).setSetting(
                "pref_key_ttffont_select", fontKey);
        mFontFragment.setSelectedFont(fontKey);
        ThemeManager.getInstance(getApplicationContext()).setFont(fontKey);
        showKeyboardPreview("font", fontKey);// themename as font
    }

    /**
     * After the base class records the fetch status, the installed online-theme count is saved for
     * getUpgradeTip and then compared against the threshold.
     */
    @Override
    protected void compatLocalFragmentThemeListFetchStatusStat(String source) {
        super.compatLocalFragmentThemeListFetchStatusStat(source);
        // save installed num
        saveOnlineInstalledNum(mInstalledOnlineThemeNum);
        // check upgrade
        checkUpgradePro(mInstalledOnlineThemeNum);
    }

    /**
     * Request code 10001 belongs to the billing purchase flow. Its result goes to the billing
     * helper first and reaches the base class only if the helper exists and declines it; every
     * other code goes straight to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10001) {
            IabUtil iabUtil = BuyManager.getInstance(this).getIabUtil();
            if (iabUtil != null) {
                // Pass on the activity result to the helper for handling
                if (!iabUtil.handleActivityResult(requestCode, resultCode, intent)) {
                    // not handled, so handle it ourselves
                    super.onActivityResult(requestCode, resultCode, intent);
                } else {
                    Log.d(TAG, "onActivityResult handled by IABUtil.");
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Pro users never see the tip.
     */
    private void showUpgradeByInstalledThemeTip() {
        if (!AdUpdateHelper.isProVersion(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), getUpgradeTip(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The remaining count is the threshold minus the stored installed count, e.g. 5 - 2 = 3 themes
     * left, formatted into the string resource.
     */
    private String getUpgradeTip() {
        int installed =  getOnlineInstalledNum(getApplicationContext());
        String tip = String.format(getString(R.string.theme_upgrade_tip_left), UPGRADE_THEME_NUM - installed);
        return tip;
    }

    private void saveOnlineInstalledNum(int num) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit().putInt("pref_key_onlinetheme_installed_num",
                        num).commit();
    }

    /**
     * Returns 0 when no count has been saved yet. It is static so other classes can read the count
     * with any Context.
     */
    public static int getOnlineInstalledNum(Context context) {
        int installed = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_key_onlinetheme_installed_num", 0);
        return installed;
    }

    /**
     * Pro is granted once num reaches the current threshold, and a stats event records the count
     * with "true" or "false". The remote "upgrade_theme_num" value is read only after that
     * comparison, so a new threshold affects later calls only. Empty, unparsable or negative
     * values leave the threshold unchanged, while 0 is accepted.
     */
    private void checkUpgradePro(int num) {
        if (num >= UPGRADE_THEME_NUM) {
            AdUpdateHelper.setProVersion(getApplicationContext(), true);
            StatsUtils.postOnlineThemeUpgradeEvent(getApplicationContext(), "" + num, "true");
        } else {
            StatsUtils.postOnlineThemeUpgradeEvent(getApplicationContext(), "" + num, "false");
        }
        String upgrade = AdUpdateHelper.getOnlineConfig(this, "upgrade_theme_num");
        if (!TextUtils.isEmpty(upgrade)) {
            int upgradeValue = getIntId(upgrade);
            if (upgradeValue >= 0) {
                UPGRADE_THEME_NUM = upgradeValue;
            }
        }
    }

    /**
     * Returns -1 for any value that does not parse as an int, including null, so callers treat a
     * negative result as "no value".
     */
    public static int getIntId(String value) {
        int result = -1;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * For a non-pro user on a release build whose purchase check has not run, a task posted to the
     * UI handler initialises billing and checks past purchases. A found purchase sets the pro
     * flag; otherwise the purchase flow starts. Non-release builds instead show the install-themes
     * dialog and toast. Every call then posts a click event, and unless billing reports a purchase
     * or the pro flag is set, it starts the purchase flow with a listener that sets pro and resets
     * the theme flag on success, logging each result with the launch count.
     */
    public void performBuyProVersion() {
        final boolean buyStatus = AdUpdateHelper.isProVersion(this);
        boolean release = PublishUtils.isRelease(getApplicationContext());
        if (!buyStatus && release) {
            if (!BuyManager.getInstance(this).isPurchaseChecked() && mUIHandler != null) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BuyManager.getInstance(NewThemeActivity.this).initBilling();
                        BuyManager.getInstance(NewThemeActivity.this).checkPurchase(new BuyListener() {
                            @Override
                            public void onFinished(boolean isSucc) {
                                if (!isSucc && !buyStatus) {
                                    BuyManager.getInstance(NewThemeActivity.this)
                                            .startPurchase(NewThemeActivity.this);
                                } else if (isSucc) {
                                    Toast.makeText(NewThemeActivity.this, R.string.pro_version_hint,
                                            Toast.LENGTH_SHORT).show();
                                    AdUpdateHelper.setProVersion(NewThemeActivity.this, true);
                                }
                            }
                        });
                    }
                });
            }
        } else if (!buyStatus && !release) {
            popupUpgradeByTheme();
            showUpgradeByInstalledThemeTip();
        }
        AdUpdateHelper.postBuyClickEvent(this, "activity");
        if (!BuyManager.getInstance(this).hasPurchased() && !buyStatus) {
            BuyManager.getInstance(this).startPurchase(this);
            BuyManager.getInstance(this).setPurchaseListener(new BuyListener() {

                @Override
                public void onFinished(boolean isSucc) {
                    if (isSucc) {
                        AdUpdateHelper.setProVersion(NewThemeActivity.this, isSucc);
                    }
                    AdUpdateHelper.postBuyResultEvent(NewThemeActivity.this, "result:" + isSucc, "activity",
                            "" + AdUpdateHelper.getLaunchCount(NewThemeActivity.this));
                    if (isSucc) {
                        // check buy success, try to reset app theme referer
                        // flag.
                        Settings.resetThemeFlag(NewThemeActivity.this);
                    }
                }
            });
        } else {
            Toast.makeText(this, R.string.pro_version_hint, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the same remaining-themes text as the toast; the OK button only dismisses the dialog,
     * and the dismiss listener does nothing.
     */
    private void popupUpgradeByTheme() {
        final RemoteHintDialog2 dialog = new RemoteHintDialog2(this);
        String msg = getUpgradeTip();
        dialog.setTitle("Upgrade:");
        dialog.setMessage(msg);
        dialog.setOkButton("Try it", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.setCancelButton("Later", null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {

            }
        });
        dialog.show();
    }

    /**
     * After the base handling, the item's package is parsed into an emoji style, and a null style
     * stops here. Built-in styles and installed plugins are applied and marked as ad-shown;
     * otherwise the store opens. In that case the style is passed to stats as the package sent to
     * the store, and it stays null when the style was applied.
     */
    @Override
    protected void emojiFragmentThemeClick(ThemeItem item) {
        super.emojiFragmentThemeClick(item);
        String pkgName = item.pkg;
        String style = PackageHelper.parsePackage(pkgName);
        if (style == null) {
            return;
        }
        String emojiPkg = null;
        if (isLocalPlugin(style) || PackageHelper.isInstalled(this, style)) {
            EmojiManager.getInstance().setStyle(style);
            EmojiManager.getInstance().markAdsShown(style);
        } else {
            PackageHelper.openInStore(this, pkgName, getPackageName(), TAG);
            emojiPkg = style;
        }
        StatsUtils.postEmojiPluginClickEvent(this, style, emojiPkg);
    }

    /**
     * These two styles are treated as local, so they are applied without an installed plugin
     * package.
     */
    private boolean isLocalPlugin(String style) {
        return "default".equals(style)
                || "kitkat".equals(style);
    }

    /**
     * Supplies no custom typeface for item titles.
     */
    @Override
    public Typeface getItemTitleTypeface() {
        return null;
    }

    @Override
    public int getItemTitleSize() {
        return 0;
    }

    /**
     * Custom colours and wallpaper flags are cleared before the base class applies the picked
     * online theme, so earlier customisation does not stay on top of it; the wallpaper and local
     * clicks below follow the same order.
     */
    @Override
    protected void onlineFragmentThemeClick(ThemeItem item) {
        resetColorTheme();
        resetKeyboardWallpaper();
        super.onlineFragmentThemeClick(item);
    }

    @Override
    protected void wallpaperFragmentThemeClick(ThemeItem item) {
        resetColorTheme();
        resetKeyboardWallpaper();
        super.wallpaperFragmentThemeClick(item);
    }

    @Override
    protected void localFragmentThemeClick(ThemeItem item) {
        resetColorTheme();
        resetKeyboardWallpaper();
        super.localFragmentThemeClick(item);
    }

    /**
     * Turns off the background image for portrait and landscape; apply() writes to disk
     * asynchronously.
     */
    private void resetKeyboardWallpaper() {
        Context context = getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("pref_key_conv_enable_bkimage", false)
                .putBoolean("pref_key_conv_land_enable_bkimage", false)
                .apply();
    }

    /**
     * Keys already at "#00000000", or absent (the default read gives the same value), are not
     * rewritten. The colour name is emptied and the reset flag set, and commit() writes
     * synchronously and returns whether the write succeeded.
     */
    private boolean resetColorTheme() {
        Context context = getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        String value = null;
        for (String key : PREF_CUSTOM_THEME_KEYS) {
            value = prefs.getString(key, "#00000000");
            if (!value.equalsIgnoreCase("#00000000")) {
                editor.putString(key, "#00000000");
            }
        }
        editor.putString("pref_theme_color_name", "");
        editor.putBoolean("pref_theme_theme_reset_flag", true);
        // Commit all changes.
        return editor.commit();
    }


    @Override
    public void onLoggingImpression(Ad ad) {
    }

}
