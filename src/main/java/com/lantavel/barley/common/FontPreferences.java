/*
 * Process-wide store of string settings in the default SharedPreferences. It is created lazily
 * from the application context, so it holds no Activity. Writing a setting commits it
 * synchronously and then loads a typeface from the same value through FontLoader.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.sms.common.fontpickermodule.FontLoader;

public class FontPreferences {
    private static FontPreferences instance = null;

    private Context appContext;

    private SharedPreferences preferences;

    private Typeface typeface = null;

    private FontPreferences(Context context) {
        appContext = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public static FontPreferences getInstance(Context context) {
        if (instance == null) {
            // Double-checked creation: the context passed by the first caller decides which
            // application context is kept.
            synchronized (FontPreferences.class) {
                if (instance == null) {
                    instance = new FontPreferences(context);
                }
            }
        }
        return instance;
    }

    public void setSetting(String key, String value) {
       persistSetting(key, value);
    }

    public String getSetting(String key) {
        // Returns null for a key that was never set.
        return preferences.getString(key, null);
    }


    private void persistSetting(String key, String value) {
        preferences.edit().putString(key, value).commit();
        typeface = FontLoader.loadTypeface(appContext, value);
    }
}
