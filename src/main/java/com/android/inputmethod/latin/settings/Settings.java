/*
 * Provides static keys and accessors over the default shared preferences. Readers return false, an
 * empty string or the caller's default when nothing is stored.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static readers and writers of the keyboard's stored settings (default shared preferences):
 * the theme-reset flag that makes the keyboard reload its theme, and the emoji palette state.
 */
public final class Settings {
    /** Set to true whenever the keyboard must reload its theme (colours, wallpaper, emoji style). */
    public static final String PREF_THEME_RESET_FLAG = "pref_theme_theme_reset_flag";
    /**
     * Holds one string of recent emoji keys, stored and read back as written. It is empty until
     * first saved.
     */
    public static final String PREF_EMOJI_RECENT_KEYS = "emoji_recent_keys";
    public static final String PREF_LAST_SHOWN_EMOJI_CATEGORY_ID = "last_shown_emoji_category_id";
    /**
     * Serves as a key prefix: the full key is this prefix plus the category id, so category 3 is
     * stored under "last_typed_emoji_category_page_id3". Each category keeps its own page.
     */
    public static final String PREF_LAST_TYPED_EMOJI_CATEGORY_PAGE_ID_PREFIX =
            "last_typed_emoji_category_page_id";

    private Settings() {
    }

    public static void resetThemeFlag(final Context context) {
        // Uses commit rather than apply, so the flag is written to storage before the method
        // returns. The emoji writers below use the asynchronous apply.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PREF_THEME_RESET_FLAG, true).commit();
    }

    public static boolean readThemeResetFlag(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_THEME_RESET_FLAG, false);
    }

    public static void writeEmojiRecentKeys(final SharedPreferences prefs, final String str) {
        prefs.edit().putString(PREF_EMOJI_RECENT_KEYS, str).apply();
    }

    public static String readEmojiRecentKeys(final SharedPreferences prefs) {
        return prefs.getString(PREF_EMOJI_RECENT_KEYS, "");
    }

    public static void writeLastShownEmojiCategoryId(final SharedPreferences prefs,
            final int categoryId) {
        prefs.edit().putInt(PREF_LAST_SHOWN_EMOJI_CATEGORY_ID, categoryId).apply();
    }

    public static int readLastShownEmojiCategoryId(final SharedPreferences prefs,
            final int defValue) {
        // Returns defValue until a category has been saved.
        return prefs.getInt(PREF_LAST_SHOWN_EMOJI_CATEGORY_ID, defValue);
    }

    public static void writeLastTypedEmojiCategoryPageId(final SharedPreferences prefs,
            final int categoryId, final int categoryPageId) {
        prefs.edit().putInt(PREF_LAST_TYPED_EMOJI_CATEGORY_PAGE_ID_PREFIX + categoryId,
                categoryPageId).apply();
    }
}
