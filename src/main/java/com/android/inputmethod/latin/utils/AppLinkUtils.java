/*
 * Builds and starts intents that open another app, the Facebook page or a plain-text share
 * chooser, using strings cached in static fields. initConfig fills the cache once and must run
 * before the Facebook and share builders, which read those fields directly.
 */
package com.android.inputmethod.latin.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.android.keyboard.resources.StringResources;
import com.lantavel.common.util.AppInfo;

public class AppLinkUtils {

    private static final String FACEBOOK_ID_URL = "fb://page/";
    private static String sFacebookPkg = null;
    private static String sFacebookId;
    private static String sFacebookPage;
    private static String sShareChoose;
    private static String sShareTitle;
    private static String sShareText;

    public static void initConfig(Context context) {
        // The package name doubles as the loaded flag, so later calls keep the strings from the
        // first context.
        if (sFacebookPkg == null) {
            Resources resources = context.getResources();
            sFacebookPkg = resources.getString(StringResources.tpd_facebook_pkg);
            sFacebookId = resources.getString(StringResources.tpd_facebook_id);
            sFacebookPage = resources.getString(StringResources.tpd_facebook_emoji_keyboard_page);
            sShareChoose = resources.getString(StringResources.tpd_share_choose);
            sShareTitle = resources.getString(StringResources.tpd_share_title);
            sShareText = resources.getString(StringResources.tpd_share_text);
            String sharelink;
            // Release builds share the public link and others the preview link; the link is
            // appended after a space.
            if (PublishUtils.isRelease(context)) {
                sharelink = resources.getString(StringResources.tpd_share_link);
            } else {
                sharelink = resources.getString(StringResources.tpd_share_link_preview);
            }
            sShareText = sShareText + " " + sharelink;
        }
    }

    public static void launchAppMainActivity(Context context, String pkg) {
        Intent intent = assembleIntent(context, pkg);
        // Null when the package has no launcher activity, in which case nothing starts.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            AppInfo.startActivity(
                    context,
                    intent);
        }
    }

    public static void launchActivityFromToolBar(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppInfo.startActivity(
                context,
                intent);
    }

    private static Intent assembleIntent(Context context, String pkg) {
        // getLaunchIntentForPackage returns null for packages that are not installed or have no
        // launcher entry.
        Intent launchActivity = context.getPackageManager().getLaunchIntentForPackage(pkg);
        Intent intent = null;
        if (launchActivity != null) {
            String className = "";
            // Without a component, the class name stays empty and the explicit component names
            // only the package.
            if (launchActivity.getComponent() != null) {
                className = launchActivity.getComponent().getClassName();
            }
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(pkg, className));
            // setFlags replaces any earlier flags and leaves only NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent assembleFacebookIntent(Context context) {
        Intent intent = null;
        try {
            // Throws if the Facebook app is not installed
            context.getPackageManager().getPackageInfo(sFacebookPkg, 0);
            intent = new Intent("android.intent.action.VIEW", Uri.parse(FACEBOOK_ID_URL + sFacebookId));
        } catch (Exception e) {
            e.printStackTrace();
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sFacebookPage));
        }
        return intent;
    }

    public static Intent assembleShareIntent(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Subject and body come from initConfig, and the body already holds the link.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, sShareTitle);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sShareText);
        // Always show the chooser (if there are multiple options available)
        return Intent.createChooser(sendIntent, sShareChoose);
    }
}
