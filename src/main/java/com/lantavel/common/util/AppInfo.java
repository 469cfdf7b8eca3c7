package com.lantavel.common.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.lantavel.common.remotemodule.core.device.DeviceInfoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Facts about an installed app: the meta-data values of this app's manifest (ad ids, app ids,
 * publish type), version, install age, installed siblings, and starting activities without
 * crashing when nothing can handle the intent.
 */
public class AppInfo {

    private static final String TAG = "AppInfo";

    private static final String PREFS_NAME = "app_info";

    private static final long DAY_MS = 1000L * 60 * 60 * 24;

    /**
     * The manifest meta-data value named key of this app, as text (numbers and booleans are
     * given as their text). A missing key or a failed lookup gives def.
     */
    public static String getMetaString(Context context, String key, String def) {
        if (context == null || key == null) {
            return def;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.containsKey(key)) {
                Object value = meta.get(key);
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "meta-data " + key + ": " + e);
        }
        return def;
    }

    public static String getMetaData(Context context, String key, String def) {
        return getMetaString(context, key, def);
    }

    public static String getString(Context context, String key, String def) {
        return getMetaString(context, key, def);
    }

    public static String getConfigString(Context context, String key, String def) {
        return getMetaString(context, key, def);
    }

    public static String getProperty(Context context, String key, String def) {
        return getMetaString(context, key, def);
    }

    /**
     * A key for per-app settings: the package name with its dots turned into underscores.
     */
    public static String getAppKey(String pkg) {
        return pkg == null ? "" : pkg.replace('.', '_');
    }

    public static String getVersionName(Context context, String pkg) {
        PackageInfo info = getPackageInfo(context, pkg);
        return info == null ? "" : info.versionName;
    }

    /**
     * -1 when the package is not installed.
     */
    public static int getVersionCode(Context context, String pkg) {
        PackageInfo info = getPackageInfo(context, pkg);
        return info == null ? -1 : info.versionCode;
    }

    /**
     * Whole days since the package was first installed; 0 when unknown or when the clock is
     * behind the install time.
     */
    public static int getNewUseDays(Context context, String pkg) {
        PackageInfo info = getPackageInfo(context, pkg);
        if (info == null || info.firstInstallTime <= 0) {
            return 0;
        }
        long days = (System.currentTimeMillis() - info.firstInstallTime) / DAY_MS;
        return days < 0 ? 0 : (int) days;
    }

    /**
     * The day the package was first installed, as yyyyMMdd (20161231); 0 when unknown.
     */
    public static int getUserDate(Context context, String pkg) {
        PackageInfo info = getPackageInfo(context, pkg);
        if (info == null || info.firstInstallTime <= 0) {
            return 0;
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(info.firstInstallTime));
        return Integer.parseInt(day);
    }

    public static String getCountry(Context context) {
        return DeviceInfoUtils.getCountry(context);
    }

    /**
     * How many installed packages belong to the family of pkg: those whose name starts with
     * pkg's name up to its last dot (pkg itself included).
     */
    public static int getInstalledCount(Context context, String pkg) {
        if (context == null || pkg == null) {
            return 0;
        }
        int dot = pkg.lastIndexOf('.');
        String prefix = dot > 0 ? pkg.substring(0, dot + 1) : pkg;
        int count = 0;
        try {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo info : packages) {
                if (info != null && info.packageName != null
                        && (info.packageName.equals(pkg) || info.packageName.startsWith(prefix))) {
                    count++;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "installed packages: " + e);
        }
        return count;
    }

    /**
     * Starts the intent; false when no activity can handle it or the start is refused.
     */
    public static boolean startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no activity for " + intent);
        } catch (SecurityException e) {
            Log.w(TAG, "not allowed to start " + intent);
        }
        return false;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        return startActivity(context, intent);
    }

    /**
     * Records a launch of the intent's target: how many times it was launched and when last.
     */
    public static void onIntentLaunched(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        ComponentName component = intent.getComponent();
        String target = component != null ? component.flattenToShortString()
                : String.valueOf(intent.getAction());
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit()
                .putInt("launch_count_" + target, prefs.getInt("launch_count_" + target, 0) + 1)
                .putLong("launch_time_" + target, System.currentTimeMillis())
                .apply();
    }

    private static PackageInfo getPackageInfo(Context context, String pkg) {
        if (context == null || pkg == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
