package com.android.common.inbuymodule;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.lantavel.common.remotemodule.core.drawable.PackageHelper;

/**
 * Ad state of the keyboard menu: whether ads are off, whether the promoted ("yh") entries are on,
 * and the app slot's default item.
 */
public class AdStateHelper {
    private static final String KEY_YH_ENABLE = "menu_show_yh_gift_v2";
    private static final String KEY_LAUNCHED = "pref_key_menu_app_launched_";

    public static boolean isAdFree(Context context) {
        return AdUpdateHelper.isAdFree(context);
    }

    /** The promoted entries are on when the online config says "true". */
    public static boolean isYhEnabled(Context context) {
        return "true".equalsIgnoreCase(AdUpdateHelper.getConfigValue(context, KEY_YH_ENABLE));
    }

    /**
     * The app slot's default item: this app's package (primaryText), label (secondaryText) and
     * icon.
     */
    public static AdItem getAppItem(Context context) {
        AdItem item = new AdItem();
        item.primaryText = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        item.secondaryText = String.valueOf(info.loadLabel(pm));
        item.icon = info.loadIcon(pm);
        return item;
    }

    /** The package of a store link or "pkg&referrer=..." text; a bare package is returned as is. */
    public static String resolvePackage(String installPkg) {
        return PackageHelper.parsePackage(installPkg);
    }

    /** Remembers that pkg was launched from the menu's app slot. */
    public static void markLaunched(Context context, String pkg) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(KEY_LAUNCHED + pkg, System.currentTimeMillis()).commit();
    }
}
