package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lantavel.common.remotemodule.core.data.ThemeItem;

import java.util.ArrayList;

/**
 * Keeps the local theme grid in step with installs and removals: an added package that starts
 * with one of the fragment's theme prefixes is turned into an item by the host and added, a
 * removed package is taken out of the grid.
 */
class PackageReceiver extends BroadcastReceiver {
    final LocalThemeFragment fragment;

    PackageReceiver(LocalThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = PackageChangeReceiver2.changedPackage(intent);
        // Broadcasts without a package, or arriving before the grid exists, are dropped.
        if (packageName == null || fragment.gridView == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            if (matchesPrefix(fragment.packageNames, packageName) && fragment.listener != null) {
                ThemeItem theme = fragment.listener.createInstalledThemeItem(packageName);
                if (theme != null) {
                    fragment.gridView.addTheme(theme);
                }
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            fragment.gridView.removeTheme(packageName);
        }
    }

    /** True when packageName starts with one of the theme prefixes. */
    static boolean matchesPrefix(ArrayList prefixes, String packageName) {
        for (Object prefix : prefixes) {
            if (prefix != null && packageName.startsWith((String) prefix)) {
                return true;
            }
        }
        return false;
    }
}
