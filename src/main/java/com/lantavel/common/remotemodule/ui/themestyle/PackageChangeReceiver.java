package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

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
        Uri uri = intent.getData();
        if (uri == null || fragment.adsGridView == null) {
            return;
        }
        String packageName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            if (matchesPrefix(packageName) && fragment.listener != null) {
                ThemeItem theme = fragment.listener.createInstalledThemeItem(packageName);
                if (theme != null) {
                    fragment.adsGridView.addOrUpdateTheme(theme);
                }
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            fragment.adsGridView.removeTheme(packageName);
        }
    }

    private boolean matchesPrefix(String packageName) {
        for (Object prefix : fragment.themeList) {
            if (prefix != null && packageName.startsWith((String) prefix)) {
                return true;
            }
        }
        return false;
    }
}
