package com.lantavel.common.remotemodule.core.device;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * The device facts sent with ad requests: its id, country and screen size.
 */
public class DeviceInfoUtils {

    /**
     * The device's ANDROID_ID; null when it cannot be read.
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The SIM's country, else the network's, else the locale's; upper case, "" when none is known.
     */
    public static String getCountry(Context context) {
        String country = null;
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    country = tm.getSimCountryIso();
                    if (TextUtils.isEmpty(country)) {
                        country = tm.getNetworkCountryIso();
                    }
                }
            } catch (Exception ignored) {
            }
            if (TextUtils.isEmpty(country)) {
                Locale locale = context.getResources().getConfiguration().locale;
                country = locale == null ? null : locale.getCountry();
            }
        }
        return country == null ? "" : country.toUpperCase(Locale.US);
    }

    /**
     * The screen size in pixels as "widthxheight", e.g. "1080x1920".
     */
    public static String getDisplay(Context context) {
        if (context == null) {
            return "";
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
