/*
 * Holds ad unit ids and counters in mutable static fields shared across the app; loadAdIds copies
 * the configured ids into those fields, and other screens, such as the theme preview dialog, read
 * the fields rather than the config. The id fields stay empty strings until loadAdIds runs.
 */
package com.lantavel.barley.common;

import android.content.Context;

import com.lantavel.common.util.AppInfo;

/**
 * Configuration of ads id.
 */
public class AdIds {
    
    public static int adRequestLimit = 100;
    
    /**
     * Passed as-is to the preview banner request; this class never changes it from 0.
     */
    public static int adFlag = 0;
    
    public static String bannerNativeAdId = "";
    public static String nativeAdId = "";
    public static String localNativeAdId = "";
    public static String emojiBannerAdId = "";
    public static String previewFullNativeAdId = "";
    
    public static String nativeAdIdAlt = "";
    public static String localAdIdAlt = "";
    public static String bannerNativeAmAdId = "";
    public static String emojiBannerAmAdId = "";
    public static String previewFullNativeAmAdId = "";
    
    public static String extraAdId = "";
    
    public static int bannerAdCount = 0;
    public static int nativeAdCount = 0;
    public static int localAdCount = 0;
    public static int emojiAdCount = 0;
    public static int previewAdCount = 0;
    
    public static String spareAdId = "";

    /**
     * PubNative app token.
     */
    public static String adIdS = "";
    
    /**
     * Each getter reads one config key fresh on every call, giving an empty string as the fallback
     * when the key has no value.
     */
    public static String getBannerNativeAdId(Context c) {
        return AppInfo.getConfigString(c, "BANNER_NATIVE_ADSID", "");
    }
    
    public static String getBannerNativeAmAdId(Context c) {
        return AppInfo.getConfigString(c, "BANNER_NATIVE_AM_ADSID", "");
    }
    
    public static String getNativeAdId(Context c) {
        return AppInfo.getConfigString(c, "NATIVE_ADSID", "");
    }
    
    public static String getLocalNativeAdId(Context c) {
        return AppInfo.getConfigString(c, "LOCAL_NATIVE_ADSID", "");
    }
    
    public static String getEmojiBannerAdId(Context c) {
        return AppInfo.getConfigString(c, "EMOJI_BANNER_NATIVE_ADSID", "");
    }
    
    public static String getEmojiBannerAmAdId(Context c) {
        return AppInfo.getConfigString(c, "EMOJI_BANNER_NATIVE_AM_ADSID", "");
    }
    
    public static String getPreviewFullNativeAdId(Context c) {
        return AppInfo.getConfigString(c, "PREVIEW_FULLNATIVE_ADSID", "");
    }
    
    public static String getPreviewFullNativeAmAdId(Context c) {
        return AppInfo.getConfigString(c, "PREVIEW_FULLNATIVE_AM_ADSID", "");
    }    
    
    /**
     * Call before ads are requested, since the preview banner reads bannerNativeAdId and
     * bannerNativeAmAdId from these fields. The Alt, extra and spare ids and the counters are not
     * set here, and adIdS takes the PubNative key.
     */
    public static void loadAdIds(Context context) {
        nativeAdId = getNativeAdId(context);
        localNativeAdId = getLocalNativeAdId(context);
        bannerNativeAdId = getBannerNativeAdId(context);
        bannerNativeAmAdId = getBannerNativeAmAdId(context);
        emojiBannerAdId = getEmojiBannerAdId(context);
        emojiBannerAmAdId = getEmojiBannerAmAdId(context);
        previewFullNativeAmAdId = getPreviewFullNativeAmAdId(context);
        previewFullNativeAdId = getPreviewFullNativeAdId(context);
        adIdS = AppInfo.getConfigString(context, "PUBNATIVE_ADSID", "");
    }
}
