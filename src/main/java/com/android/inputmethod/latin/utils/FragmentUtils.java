package com.android.inputmethod.latin.utils;

import java.util.HashSet;

/**
 * The settings fragments that a settings screen may be asked to show by name.
 */
public class FragmentUtils {
    private static final HashSet<String> sLatinImeFragments = new HashSet<String>();

    static {
        sLatinImeFragments.add("com.android.inputmethod.latin.settings.SettingsFragment");
        sLatinImeFragments.add("com.android.inputmethod.latin.settings.DebugSettings");
    }

    public static boolean isValidFragment(String fragmentName) {
        return fragmentName != null && sLatinImeFragments.contains(fragmentName);
    }
}
