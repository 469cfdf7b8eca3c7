package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Keeps the install marks of the online list in step with installs and removals: an added
 * package marks its theme installed, a removed one clears the mark.
 */
class PackageChangeReceiver2 extends BroadcastReceiver {
    final OnlineThemeFragment fragment;

    PackageChangeReceiver2(OnlineThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = changedPackage(intent);
        // Broadcasts without a package, or arriving before the list exists, are dropped.
        if (packageName == null || fragment.listView == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            fragment.listView.markThemeUpdating(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            fragment.listView.clearThemeUpdating(packageName);
        }
    }

    /** The package an install or removal broadcast names, or null when it names none. */
    static String changedPackage(Intent intent) {
        Uri uri = intent.getData();
        String packageName = uri == null ? null : uri.getSchemeSpecificPart();
        return TextUtils.isEmpty(packageName) ? null : packageName;
    }
}
