package com.lantavel.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Reads resources by name, from this app or from another installed package (theme packs, emoji
 * plugins, sound packs).
 */
public class ResourceLoader {

    /**
     * The resources of pkg; null when it is not installed.
     */
    public static Resources getPackageResources(Context context, String pkg) {
        if (context == null || pkg == null) {
            return null;
        }
        if (pkg.equals(context.getPackageName())) {
            return context.getResources();
        }
        try {
            return context.getPackageManager().getResourcesForApplication(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The id of the resource name of type (e.g. "drawable") in pkg; 0 when there is none.
     */
    public static int getResourceId(Context context, String name, String type, String pkg) {
        Resources res = getPackageResources(context, pkg);
        if (res == null || name == null) {
            return 0;
        }
        return res.getIdentifier(name, type, pkg);
    }

    /**
     * The string resource name of pkg; null when there is none.
     */
    public static String loadString(Context context, String name, String pkg) {
        Resources res = getPackageResources(context, pkg);
        int id = res == null || name == null ? 0 : res.getIdentifier(name, "string", pkg);
        if (id == 0) {
            return null;
        }
        try {
            return res.getString(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * The drawable resource name of pkg; null when there is none.
     */
    public static Drawable loadDrawable(Context context, String name, String pkg) {
        Resources res = getPackageResources(context, pkg);
        int id = res == null || name == null ? 0 : res.getIdentifier(name, "drawable", pkg);
        if (id == 0) {
            return null;
        }
        try {
            return res.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
