package com.android.inputmethod.latin;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.android.inputmethod.latin.utils.AppLinkUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lantavel.barley.common.AdIds;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.util.AppInfo;

/**
 * The keyboard app's application. It keeps the application context for code that has none at hand
 * and reads the server app ids (the ids the remote lists are requested for) from the manifest
 * meta-data.
 */
public class LatinApplication extends Application {

    private static final String META_MORE_APP_ID = "MORE_APP_APPID";
    private static final String META_EMOJI_PLUGIN_ID = "EMOJI_PLUGIN_APPID";
    private static final String META_ART_EMOJI_ID = "ART_EMOJI_APPID";
    private static final String META_YAN_TEXT_ID = "YAN_TEXT_APPID";
    private static final String META_FUNNY_MAGIC_ID = "FUNNY_MAGIC_APPID";
    private static final String META_APP_ICON_MENU_ID = "APP_ICON_MENU_APPID";
    private static final String META_EMOJI_TW_PKG = "EMOJI_TW_PKG";

    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        // the start-up work of the share/Facebook links, the two image loaders and the ad ids
        AppLinkUtils.initConfig(this);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        ImageLoaderWrapper.init(this,
                // the memory cache's limit in bytes: an eighth of the app's memory class (MB)
                ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024 / 8,
                metrics.widthPixels, metrics.heightPixels, Bitmap.Config.RGB_565);
        Fresco.initialize(this);
        AdIds.loadAdIds(this);
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static String getPkgName() {
        return sAppContext.getPackageName();
    }

    public static boolean isDebugBuild() {
        return (sAppContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getMoreAppId() {
        return getMetaString(META_MORE_APP_ID);
    }

    public static String getEmojiPluginId() {
        return getMetaString(META_EMOJI_PLUGIN_ID);
    }

    public static String getArtEmojiId() {
        return getMetaString(META_ART_EMOJI_ID);
    }

    public static String getYanTextId() {
        return getMetaString(META_YAN_TEXT_ID);
    }

    public static String getFunnyMagicId() {
        return getMetaString(META_FUNNY_MAGIC_ID);
    }

    public static String getAppIconMenuId() {
        return getMetaString(META_APP_ICON_MENU_ID);
    }

    public static String getEmojiTwPkgName() {
        return getMetaString(META_EMOJI_TW_PKG);
    }

    private static String getMetaString(String key) {
        return AppInfo.getMetaString(sAppContext, key, "");
    }
}
