/*
 * Reads the app's own package info to report its version code and how many days ago it was first
 * installed.
 */
package com.landeza.report.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppInstallInfo {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.US);

    /**
     * Counts whole days since first install and returns them exactly from 0 to 10; above that it
     * returns "10+", "30+", "50+" or "100+". For example, 10 days gives "10", 11 gives "10+" and
     * 45 gives "30+". A negative count, such as after a clock change, and a package that cannot be
     * found both give "0".
     */
    public static String getActiveDays(Context context) {
        int versionCode;
        int days = 0;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            // The divisor is 86,400,000 ms per day, and the int cast drops partial days, so 47
            // hours counts as 1.
            versionCode = (int) ((System.currentTimeMillis() - packageInfo.firstInstallTime) / (1000 * 60 * 60 * 24));
            if (versionCode >= 0) {
                days = versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (days > 10 && days < 30) {
            return "10+";
        } else if (days >= 30 && days < 50) {
            return "30+";
        } else if (days >= 50 && days < 100) {
            return "50+";
        } else if (days >= 100) {
            return "100+";
        }
        return String.valueOf(days);
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // -1 marks package info that could not be read.
        return packageInfo == null ? -1 : packageInfo.versionCode;
    }
}
