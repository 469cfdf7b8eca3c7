package com.lantavel.common.remotemodule.core.drawable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.lantavel.common.util.AppInfo;

/**
 * Installed apps, plugins and their store pages. A package may come bare ("a.b"), with an install
 * source after it ("a.b&referrer=utm_source%3D..."), or as a store link
 * ("market://details?id=a.b&...", "https://play.google.com/store/apps/details?id=a.b"):
 * parsePackage gives "a.b" for each, and every check here works on that name.
 */
public class PackageHelper {

    public static final String MARKET_PACKAGE = "com.android.vending";

    private static final String MARKET_DETAILS = "market://details?id=";

    private static final String WEB_DETAILS = "https://play.google.com/store/apps/details?id=";

    private static final String REFERRER = "&referrer=";

    private static final String WEB_STORE = "play.google.com/store/apps/details";

    /**
     * The package a link or package string names, without its install source; null when it
     * names none (null, empty, or a web address that is not a store page).
     */
    public static String parsePackage(String link) {
        if (link == null) {
            return null;
        }
        String s = link.trim();
        boolean url = s.contains("://") || s.startsWith("market:");
        if (url && !s.startsWith("market:")
                && !s.substring(s.indexOf("://") + 3).startsWith(WEB_STORE)) {
            return null;
        }
        int id = s.indexOf("?id=");
        if (id < 0) {
            id = s.indexOf("&id=");
        }
        if (id >= 0) {
            s = s.substring(id + 4);
        } else if (url) {
            return null;
        }
        int amp = s.indexOf('&');
        if (amp >= 0) {
            s = s.substring(0, amp);
        }
        return s.length() == 0 ? null : s;
    }

    public static boolean isInstalled(Context context, String pkg) {
        String name = parsePackage(pkg);
        if (context == null || name == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(name, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the string names a package (rather than a web address).
     */
    public static boolean isTargetPackage(String pkg) {
        return parsePackage(pkg) != null;
    }

    /**
     * True when installed packages can be looked up from this context.
     */
    public static boolean isSupported(Context context) {
        return context != null && context.getPackageManager() != null;
    }

    /**
     * Starts the package's launcher activity; false when it has none.
     */
    public static boolean launchApp(Context context, String pkg) {
        String name = parsePackage(pkg);
        if (context == null || name == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(name);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return AppInfo.startActivity(context, intent);
    }

    /**
     * The package followed by its install source: which app (fromPkg) and which place in it
     * (source) sent the user to the store. Without fromPkg the package stays bare.
     */
    public static String assembleInstallSource(String pkg, String fromPkg, String source) {
        if (pkg == null || TextUtils.isEmpty(fromPkg)) {
            return pkg;
        }
        String referrer = "utm_source%3D" + fromPkg;
        if (!TextUtils.isEmpty(source)) {
            referrer += "%26utm_medium%3D" + source;
        }
        return pkg + REFERRER + referrer;
    }

    /**
     * Opens the store page of pkg. A bare package gets the install source of fromPkg/source; one
     * that already carries a source or is a link keeps it.
     */
    public static boolean openInStore(Context context, String pkg, String fromPkg, String source) {
        if (pkg == null) {
            return false;
        }
        String target = pkg;
        if (pkg.equals(parsePackage(pkg))) {
            target = assembleInstallSource(pkg, fromPkg, source);
        }
        return openLink(context, target);
    }

    /**
     * Opens the store page of pkg, where the user can rate or install it.
     */
    public static boolean openMarketPage(Context context, String pkg) {
        String name = parsePackage(pkg);
        return name != null && openLink(context, MARKET_DETAILS + name);
    }

    /**
     * Opens a link: a web or store address as it is, a package (with or without install source)
     * as its store page. A store page goes to the web store when no store app can show it.
     */
    public static boolean openLink(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return false;
        }
        String url = link.trim();
        if (!url.contains("://") && !url.startsWith("market:")) {
            url = MARKET_DETAILS + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (url.startsWith(MARKET_DETAILS)
                && intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse(WEB_DETAILS + url.substring(MARKET_DETAILS.length())));
        }
        return AppInfo.startActivity(context, intent);
    }

    /**
     * True when the store app is installed.
     */
    public static boolean isMarketAvailable(Context context) {
        return isInstalled(context, MARKET_PACKAGE);
    }

    public static boolean isMarketPackage(String pkg) {
        return MARKET_PACKAGE.equals(parsePackage(pkg));
    }
}
