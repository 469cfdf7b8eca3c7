/*
 * Holds one theme's colors and directory data. applyColors writes the keyboard background, key
 * background and key text color into the default shared preferences, under the same keys that
 * ThemeBaseActivity resets. Null or empty values are skipped, so those settings keep their current
 * values. The preview and suggest colors, directory and author are stored but not written by this
 * code.
 */
package com.android.keyboard.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ThemeColorConfig {
    private String keyboardBg;
    private String keyTextColor;
    private String keyBgColor;
    private String previewColor;
    private String suggestColor;
    private String themeAuthor;

    private String themeDir;
    private String themeId;

    /**
     * Argument order differs from field order: keyBgColor comes before keyTextColor, and
     * suggetColor is stored as suggestColor.
     */
    public ThemeColorConfig(String themeId, String keyboardBg, String keyBgColor,
            String keyTextColor, String previewColor, String suggetColor, String themeDir,
            String themeAuthor) {

        this.keyboardBg = keyboardBg;
        this.keyTextColor = keyTextColor;
        this.keyBgColor = keyBgColor;
        this.previewColor = previewColor;
        this.suggestColor = suggetColor;

        this.themeId = themeId;

        this.themeDir = themeDir;
        this.themeAuthor = themeAuthor;
    }

    public void setKeyboardBg(String keyboardBg) {
        this.keyboardBg = keyboardBg;
    }

    public String getKeyboardBg() {
        return keyboardBg;
    }

    public String getThemeId() {
        return themeId;
    }

    public void applyColors(final Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Each value is committed on its own, so an earlier write stays saved even if a later one
        // is skipped.
        if (this.keyboardBg != null && this.keyboardBg.length() > 0) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("pref_theme_keyboard_bg", this.keyboardBg).commit();
        }

        if (this.keyBgColor != null && this.keyBgColor.length() > 0) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("pref_theme_key_background_color", this.keyBgColor).commit();
        }


        // text color
        if (this.keyTextColor != null && this.keyTextColor.length() > 0) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("pref_theme_key_textcolor", this.keyTextColor).commit();
        }
    }

}
