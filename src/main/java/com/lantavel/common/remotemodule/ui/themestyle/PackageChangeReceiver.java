package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lantavel.common.remotemodule.core.data.ThemeItem;

/**
 * Install/remove watcher of the single-column local grid: an added package that starts with one
 * of the fragment's theme prefixes is added (or updated) through the host, a removed one is taken
 * out.
 */
class PackageChangeReceiver extends BroadcastReceiver {
    final CompatThemeFragment fragment;

    PackageChangeReceiver(CompatThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = PackageChangeReceiver2.changedPackage(intent);
        if (packageName == null || fragment.adsGridView == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            if (PackageReceiver.matchesPrefix(fragment.themeList, packageName) && fragment.listener != null) {
                ThemeItem theme = fragment.listener.createInstalledThemeItem(packageName);
                if (theme != null) {
                    fragment.adsGridView.addOrUpdateTheme(theme);
                }
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            fragment.adsGridView.removeTheme(packageName);
        }
    }
}
