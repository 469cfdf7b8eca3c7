package com.lantavel.common.remotemodule.core.zero;

import android.content.Context;

import com.lantavel.common.remotemodule.core.drawable.PackageHelper;

/**
 * What the zero popup's confirm does, through PackageHelper: open the ad's link, or launch its
 * target app when installed, else open the target's store page with this app as the install
 * source.
 */
class AdsActionHandler {
    static void openLink(Context context, String url) {
        PackageHelper.openLink(context, url);
    }

    static void launchPackage(Context context, String appUrl, String ownPkg, String source) {
        if (!PackageHelper.launchApp(context, appUrl)) {
            PackageHelper.openInStore(context, resolveTarget(appUrl), ownPkg, source);
        }
    }

    static String resolveTarget(String appUrl) {
        return PackageHelper.parsePackage(appUrl);
    }

    static boolean isInstalled(Context context, String pkg) {
        return PackageHelper.isInstalled(context, pkg);
    }
}
