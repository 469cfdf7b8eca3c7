/*
 * Reads build and branding values at run time: the publish type from an app property, and the
 * icon, names and dictionary authority by resource name from the package that
 * LatinApplication.getPkgName() reports. The publish type and dictionary authority are cached in
 * static fields on first use, so later calls ignore the context passed in. The icon and names are
 * loaded afresh on every call.
 */
package com.android.inputmethod.latin.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.android.inputmethod.latin.LatinApplication;
import com.lantavel.common.utils.ResourceLoader;
import com.lantavel.common.util.AppInfo;

/**
 * 1.根据PUBLISH_TYPE变量类型的值获取true/false
 * 2.获取应用图标
 * 3.获取应用全名
 * 4.获取应用简称
 */
public class PublishUtils {

    private static final String PUBLISH_TYPE = "PUBLISH_TYPE";
    private static final String PUBLISH_TYPE_PREVIEW = "preview";
    private static final String PUBLISH_TYPE_RELEASE = "release";
    private static final String RES_APP_ICON = "ic_app";
    private static final String RES_APP_NAME_FULL = "app_name_full";
    private static final String RES_APP_NAME_SIMPLE = "app_name_simple";
    private static final String RES_DICT_AUTHORITY = "dict_authority";
    
    private static String sPublishTypeCache = null;
    private static String sDictAuthorityCache = null;
    
    public static boolean isRelease(Context context) {
        if (sPublishTypeCache == null) {
            // If the property is absent the default is "release", so isRelease returns false only
            // when the property is set to some other value, such as "preview".
            sPublishTypeCache = AppInfo.getProperty(context, PUBLISH_TYPE, PUBLISH_TYPE_RELEASE);
        }
        return PUBLISH_TYPE_RELEASE.equals(sPublishTypeCache);
    }

    public static Drawable getAppIcon(Context context) {
    	return ResourceLoader.loadDrawable(context, RES_APP_ICON, LatinApplication.getPkgName());
    }
    
    public static String getFullAppName(Context context) {
    	return ResourceLoader.loadString(context, RES_APP_NAME_FULL, LatinApplication.getPkgName());
    }
    
    public static String getSimpleAppName(Context context) {
    	return ResourceLoader.loadString(context, RES_APP_NAME_SIMPLE, LatinApplication.getPkgName());
    }
    
    public static String getDictAuthority(Context context) {
        // The cache test is a null check, so if loadString returns null the lookup runs again on
        // the next call.
        if (sDictAuthorityCache == null) {
            sDictAuthorityCache = ResourceLoader.loadString(context, RES_DICT_AUTHORITY, LatinApplication.getPkgName());
        }
        return sDictAuthorityCache;
    }
}
