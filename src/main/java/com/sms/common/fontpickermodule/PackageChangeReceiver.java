/*
 * Forwards install and removal broadcasts for one fixed font package to the fragment. Broadcasts
 * with no data URI, for other packages, or arriving before the fragment has a grid are dropped.
 */
package com.sms.common.fontpickermodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

class PackageChangeReceiver extends BroadcastReceiver {
    final FontPickerFragment fragment;
    PackageChangeReceiver(FontPickerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        if (fragment.gridView == null) {
            return;
        }

        // Package broadcasts carry a "package:<name>" URI, whose scheme-specific part is the
        // package name.
        String packageName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        if (!packageName.equals("com.crazygame.keyboard.font")) {
            return;
        }
        String action = intent.getAction();

        // Any other action is ignored.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            fragment.onFontPackageAdded();
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            fragment.onFontPackageRemoved();
        }

    }
}
