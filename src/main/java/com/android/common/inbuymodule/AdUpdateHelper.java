/*
 * Static entry point for the ad code, with every helper forwarding to a small set of bases.
 * isAdFree decides ads off, getConfig reads online config, and prefs holds counters. PackageHelper
 * handles packages and links, and report sends analytics events. The many alias methods each call
 * one of these bases, so changing a base changes every alias. Preference writes use commit, so
 * they are written before the call returns and the next read sees them. Event methods build a
 * HashMap through map, add their remaining pairs, and pass it to report under a fixed event name.
 */
package com.android.common.inbuymodule;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.analytics.stats.AdsStatsHelper;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;

import java.util.HashMap;

/**
 * Pro and purchase state, online config, ad counters, links and event reports for the ad code.
 * "Purchased" is BuyManager's stored purchase record; "pro" is one stored flag, set by a purchase
 * or by the theme-count unlock. Every "ads off" check is true when either is set.
 */
public class AdUpdateHelper {
    /**
     * These keys live in the default shared preferences, apart from BuyManager's own purchase
     * file.
     */
    private static final String KEY_PRO_VERSION = "pref_key_pro_version";
    private static final String KEY_AD_COUNTER = "pref_key_ad_counter";
    private static final String KEY_LAUNCH_COUNT = "pref_key_launch_count";

    // ---- purchase / pro / ads off

    public static boolean hasPurchased(Context context) {
        // Reads the stored record through the BuyManager singleton; the billing service is not
        // asked.
        return BuyManager.getInstance(context).hasPurchased();
    }

    public static boolean isProVersion(Context context) {
        return prefs(context).getBoolean(KEY_PRO_VERSION, false);
    }

    public static void setProVersion(Context context, boolean pro) {
        // commit writes synchronously, so an isAdFree call made right after sees the new flag.
        prefs(context).edit().putBoolean(KEY_PRO_VERSION, pro).commit();
    }

    public static boolean isAdFree(Context context) {
        // Short-circuits: when the pro flag is set, the purchase store is not read.
        return isProVersion(context) || hasPurchased(context);
    }

    /**
     * isAdsRemoved, isAdsDisabled and shouldHideAds all return isAdFree, so changing that one rule
     * changes all three.
     */
    public static boolean isAdsRemoved(Context context) {
        return isAdFree(context);
    }

    public static boolean isAdsDisabled(Context context) {
        return isAdFree(context);
    }

    public static boolean shouldHideAds(Context context) {
        return isAdFree(context);
    }

    // ---- online config (AdsStatsHelper): "" for a key that has no value

    public static String getConfig(Context context, String key) {
        // Never null: a null context, a null key or a missing key all give "", so callers can test
        // with equals or isEmpty.
        return AdsStatsHelper.getConfigString(context, key);
    }

    /**
     * This and the five methods after it all return getConfig.
     */
    public static String getConfigValue(Context context, String key) {
        return getConfig(context, key);
    }

    public static String getConfigParam(Context context, String key) {
        return getConfig(context, key);
    }

    public static String getConfigString(Context context, String key) {
        return getConfig(context, key);
    }

    public static String getOnlineConfig(Context context, String key) {
        return getConfig(context, key);
    }

    public static String getValue(Context context, String key) {
        return getConfig(context, key);
    }

    public static String getOnlineState(Context context, String key) {
        return getConfig(context, key);
    }

    // ---- counters

    /**
     * The zero popup's type argument: -1 asks the zero ads request to send the user's date.
     */
    public static int getAdType(Context context) {
        return -1;
    }

    public static int getAdCounter(Context context) {
        return prefs(context).getInt(KEY_AD_COUNTER, 0);
    }

    /** Stores the counter; text that is not a number leaves it unchanged. */
    public static void setAdCounter(Context context, String count) {
        try {
            // parseInt throws NumberFormatException for null as well as for bad text. So "12"
            // stores 12, while "12a", " 12" or null keep the old counter.
            prefs(context).edit().putInt(KEY_AD_COUNTER, Integer.parseInt(count)).commit();
        } catch (NumberFormatException e) {
        }
    }

    public static int getLaunchCount(Context context) {
        return prefs(context).getInt(KEY_LAUNCH_COUNT, 0);
    }

    /** Counts one more start of the store. */
    public static void addLaunchCount(Context context) {
        // With no stored count, the read gives 0 and the first call stores 1.
        prefs(context).edit().putInt(KEY_LAUNCH_COUNT, getLaunchCount(context) + 1).commit();
    }

    /** Whole days since this app was first installed. */
    public static int getDaysCount(Context context) {
        try {
            long installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Integer division drops partial days: an install 36 hours ago gives 129,600,000 /
            // 86,400,000 = 1.
            return (int) ((System.currentTimeMillis() - installed) / (24L * 60 * 60 * 1000));
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package is counted as installed today.
            return 0;
        }
    }

    // ---- packages and links

    public static boolean isInstalled(Context context, String pkg) {
        return PackageHelper.isInstalled(context, pkg);
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        return isInstalled(context, pkg);
    }

    public static void openLink(Context context, String url) {
        // openUrl forwards here, so both go through PackageHelper.openLink.
        PackageHelper.openLink(context, url);
    }

    public static void openUrl(Context context, String url) {
        openLink(context, url);
    }

    /** Opens the store page of pkg: the market app, else the store's web page. */
    public static void openStore(Context context, String pkg) {
        // launchRatePage and startUpdate both land here.
        PackageHelper.openMarketPage(context, pkg);
    }

    public static void launchRatePage(Context context, String pkg) {
        openStore(context, pkg);
    }

    /** The app update is the store page of this app. */
    public static void startUpdate(Context context, boolean silent, Object listener) {
        openStore(context, context.getPackageName());
    }

    public static void checkUpdate(Context context) {
        // Goes through startUpdate, which opens this app's own store page.
        startUpdate(context, true, null);
    }

    // ---- event reports

    public static void sendEvent(Context context, String event) {
        // The event goes out with a null params map.
        report(context, event, null);
    }

    public static void recordClick(Context context, String key) {
        report(context, "item_click", map("key", key));
    }

    public static void reportClick(Context context, String position, String target) {
        // map seeds the first pair and put adds the rest. For example, reportClick(ctx, "menu",
        // "com.x") sends app_click with position=menu and target=com.x.
        HashMap<String, String> m = map("position", position);
        m.put("target", target);
        report(context, "app_click", m);
    }

    public static void logAdEvent(Context context, String count, String action) {
        HashMap<String, String> m = map("count", count);
        m.put("action", action);
        // The event name differs from the method name: logAdEvent(ctx, "3", "show") sends
        // fullscreen_ads with count=3 and action=show.
        report(context, "fullscreen_ads", m);
    }

    public static void logLoaded(Context context, String time, String name, String url) {
        HashMap<String, String> m = map("time", time);
        m.put("name", name);
        m.put("url", url);
        // The three pubnative_ads_* events share name and url, so their reports can be matched by
        // ad.
        report(context, "pubnative_ads_loaded", m);
    }

    public static void logClick(Context context, String name, String url) {
        HashMap<String, String> m = map("name", name);
        m.put("url", url);
        report(context, "pubnative_ads_click", m);
    }

    public static void logResult(Context context, String time, String finalUrl, String name, String url,
            String result) {
        HashMap<String, String> m = map("time", time);
        m.put("finalurl", finalUrl);
        m.put("name", name);
        m.put("url", url);
        m.put("result", result);
        // All five values go in as given; a null value stays in the map, since HashMap accepts it.
        report(context, "pubnative_ads_result", m);
    }

    public static void logColorThemeSelected(Context context, String themeId) {
        report(context, "color_theme_selected", map("theme", themeId));
    }

    public static void logThemeColorSelected(Context context, String type) {
        report(context, "theme_color_selected", map("type", type));
    }

    public static void logFontSelected(Context context, String name) {
        report(context, "font_selected", map("font", name));
    }

    public static void postBuyClickEvent(Context context, String from) {
        report(context, "buy_click", map("from", from));
    }

    public static void postBuyResultEvent(Context context, String result, String from, String launchCount) {
        HashMap<String, String> m = map("result", result);
        m.put("from", from);
        m.put("launch", launchCount);
        report(context, "buy_result", m);
    }

    private static HashMap<String, String> map(String key, String value) {
        // A fresh mutable map per event lets each caller add its own pairs without sharing state.
        HashMap<String, String> m = new HashMap<String, String>();
        m.put(key, value);
        return m;
    }

    private static void report(Context context, String event, HashMap<String, String> params) {
        // Every report here goes through AdsStatsHelper.logEvent, which calls onEvent.
        AdsStatsHelper.logEvent(context, event, params);
    }

    private static SharedPreferences prefs(Context context) {
        // The default preferences of the given context, the same file for every caller in the app.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
