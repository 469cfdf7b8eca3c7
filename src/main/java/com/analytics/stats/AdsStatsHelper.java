package com.analytics.stats;

import android.content.Context;
import android.content.SharedPreferences;

import com.c.a.a_2;

import java.util.Map;

/**
 * The app's event and online-config helper. Events go to the analytics agent, which records them.
 * Config values are read from the local store that an online-config fetch fills; a key the store
 * does not hold answers "" (never null), so every caller falls back to its own default.
 */
public class AdsStatsHelper {
    static final String CONFIG_PREFS = "online_config";

    /** Opens the config store; the online fetch that fills it has no service to ask here. */
    public static SharedPreferences init(Context context) {
        return context.getApplicationContext().getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE);
    }

    public static void initConfig(Context context) {
        init(context);
    }

    public static String getConfigString(Context context, String key) {
        String value = context == null || key == null ? null : init(context).getString(key, null);
        return value == null ? "" : value;
    }

    public static String getConfigValue(Context context, String key) {
        return getConfigString(context, key);
    }

    public static String getConfigParam(Context context, String key) {
        return getConfigString(context, key);
    }

    public static String getString(Context context, String key) {
        return getConfigString(context, key);
    }

    public static void onEvent(Context context, String event, Map<String, String> params) {
        a_2.a(context, event, params);
    }

    public static void logEvent(Context context, String event, Map<String, String> params) {
        onEvent(context, event, params);
    }
}
