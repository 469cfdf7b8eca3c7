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

    private static SharedPreferences config;

    /** Opens the config store once; the getters open it themselves when this has not run. */
    public static synchronized void init(Context context) {
        if (config == null && context != null) {
            config = context.getApplicationContext().getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE);
        }
    }

    public static void initConfig(Context context) {
        init(context);
    }

    public static String getConfigString(Context context, String key) {
        init(context);
        String value = config == null || key == null ? null : config.getString(key, null);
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
