package com.android.common.inbuymodule;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Packages that are not suggested to the user (the cleaner app the poster lists drop). The
 * filter can be turned off with the preference "pref_key_package_filter_disabled".
 */
public class PackageFilter {

    public static final String PREF_FILTER_DISABLED = "pref_key_package_filter_disabled";

    private static final Set<String> FILTERED = new HashSet<String>(Arrays.asList(
            "com.cleanmaster.mguard"));

    public static boolean isFilteredPackage(String pkg) {
        return pkg != null && FILTERED.contains(pkg);
    }

    public static boolean isFilterDisabled(Context context) {
        return context != null && PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_FILTER_DISABLED, false);
    }
}
