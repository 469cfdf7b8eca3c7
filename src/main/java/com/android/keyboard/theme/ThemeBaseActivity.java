/*
 * Base activity for theme screens. onCreate sets isLive from the launch intent, and unless the app
 * is ad-free it creates and loads a fullscreen ad that onDestroy shows. The helpers reset theme
 * state in the default shared preferences: color keys go back to a transparent value, portrait and
 * landscape background images are switched off, and a reset flag is set. reloadAdsDelayed turns
 * ads off through setAdsEnabled and posts ThemeResetRunnable to turn them on again 200 ms later.
 * The base setAdsEnabled does nothing, so only subclasses that override it see either call.
 */
package com.android.keyboard.theme;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.android.common.facebookads.BaseAdsActivity;
import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.keyboard.view.ThemePreviewDialog;
import com.ads.base.AdProvider;

import java.io.FileOutputStream;

public class ThemeBaseActivity extends BaseAdsActivity {
    protected static int MODE_LIVE = 1;
    protected static int MODE_PREVIEW = 2;

    private int mode = MODE_LIVE;
    protected boolean isLive = true;
    private AdProvider adManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // Only the exact value "type_preview" means preview; a missing extra or any other
            // value means live.
            String publishTag = intent.getStringExtra("publish_type");
            if ("type_preview".equals(publishTag)) {
                this.isLive = false;
            } else {
                this.isLive = true;
            }

        } else {
            isLive = true;
        }

        // Prepare the fullscreen ad
        if (!AdUpdateHelper.isAdFree(getApplicationContext())) {
            // The ad is created at most once per activity instance, and a null result from the
            // factory skips loading.
            if (adManager == null) {
                adManager = ThemePreviewDialog.createFullscreenAd(getApplicationContext());
            }
            if (adManager != null) {
                adManager.load(getApplicationContext());
            }
        }
    }

    protected void loadThemeAds(String tag) {
        Intent intent = getIntent();
        if (intent != null) {
            String fbID = intent.getStringExtra("fbadsid");
            String waveID = intent.getStringExtra("adsid");
            // Both ad ids come from intent extras and may be null; they go to
            // BaseAdsActivity.loadAds together with 0 and the caller's tag.
            loadAds(fbID, waveID, 0, tag);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            // The fullscreen ad loaded in onCreate is shown while the activity is being destroyed.
            adManager.show(getApplicationContext());
        }
    }

    public void resetColorPrefs(final Context context) {
        clearColorPrefs(context);
    }

    public void resetWallpaper(final Context context) {
        clearWallpaper(context);
    }

    private void clearWallpaper(final Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Each background flag is written only when it is currently true, so no commit happens
        // when it is already off.
        boolean enable = prefs.getBoolean("pref_key_conv_enable_bkimage", false);
        if (enable) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("pref_key_conv_enable_bkimage", false).commit();
        }

        enable = prefs.getBoolean("pref_key_conv_land_enable_bkimage", false);
        if (enable) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("pref_key_conv_land_enable_bkimage", false).commit();
        }

        // Any error while writing the background file is ignored.
        try {
            FileOutputStream out = new FileOutputStream("/sdcard/.emojiplus_wallpaper_bg.png");
            out.write("".getBytes());
            out.close();
        } catch (Exception e) {
        }

    }

    public void markThemeReset(final Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        // commit writes the flag synchronously before the method returns.
        edit.putBoolean("pref_theme_theme_reset_flag", true).commit();
    }

    /**
     * Matching ignores case, and a null key returns false. The key list matches the one in
     * clearColorPrefs, so the keys tested here are the ones that method resets.
     */
    protected boolean isColorKey(final Context context, final String key) {

        boolean isColorKey = false;
        final String colorKeys[] = {
                "pref_theme_suggest_text_color",
                "pref_theme_suggest_bkcolor",
                "pref_theme_preview_text_color",
                "pref_theme_preview_bkcolor",
                "pref_theme_reset_color",
                "pref_theme_key_textcolor",
                "pref_theme_key_background_color",
                "pref_theme_keyboard_bg"
        };

        for (int i = 0; i < colorKeys.length; i++) {
            if (key != null && key.equalsIgnoreCase(colorKeys[i])) {
                isColorKey = true;
                break;
            }
        }

        return isColorKey;
    }

    protected void clearColorPrefs(final Context context) {

        final String colorKeys[] = {
                "pref_theme_suggest_text_color",
                "pref_theme_suggest_bkcolor",
                "pref_theme_preview_text_color",
                "pref_theme_preview_bkcolor",
                "pref_theme_reset_color",
                "pref_theme_key_textcolor",
                "pref_theme_key_background_color",
                "pref_theme_keyboard_bg",
        };

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();

        for (int i = 0; i < colorKeys.length; i++) {
            // "#00000000" is a fully transparent ARGB color. It serves as both the default and the
            // reset value, so keys that are absent or already transparent are not written.
            String value = prefs.getString(colorKeys[i], "#00000000");
            if (!value.equalsIgnoreCase("#00000000")) {
                edit.putString(colorKeys[i], "#00000000");
            }
        }

        // The color name is cleared in the same batch, and all changes land in a single commit.
        edit.putString("pref_theme_color_name", "");
        edit.commit();

    }

    protected String getThemeName() {
        return "Base";
    }

    public void reloadAdsDelayed(){
        setAdsEnabled(false);
        Handler h = new Handler();
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one, such as the main thread; the runnable turns ads back on after 200 ms.
        h.postDelayed(new ThemeResetRunnable(this), 200L);
    }

    /**
     * Hook for subclasses; reloadAdsDelayed calls it with false and ThemeResetRunnable calls it
     * with true.
     */
    protected void setAdsEnabled(boolean b) {
        // We just ignore this method in default
    }
}
