/*
 * Looks up elements in the installed theme package named by ThemeManager's current layout name.
 * That name is read again on every call, so a layout change applies to the next lookup. For
 * colours, the name is resolved with getIdentifier under type "color" in that package.
 */
package com.android.inputmethod.keyboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.android.keyboard.theme.ThemeManager;
import com.lantavel.common.utils.ResourceLoader;

/**
 * The keyboard's current theme as far as its elements are concerned: a third theme is an
 * installed theme package chosen as the keyboard layout; its elements are looked up by name in
 * that package.
 */
public final class KeyboardTheme {

    private KeyboardTheme() {
    }

    public static boolean isThirdTheme(final Context context) {
        final ThemeManager manager = ThemeManager.getInstance(context);
        final String layout = manager.getLayoutName();
        // A layout name counts as a third theme only if it is a theme package and its resources
        // can be loaded.
        return manager.isThemePackage(layout)
                && ResourceLoader.getPackageResources(context, layout) != null;
    }

    public static Drawable getRes(final Context context, final String name) {
        return ResourceLoader.loadDrawable(context, name,
                ThemeManager.getInstance(context).getLayoutName());
    }

    public static ColorStateList getResColorStateList(final Context context, final String name) {
        final String pkg = ThemeManager.getInstance(context).getLayoutName();
        final Resources res = ResourceLoader.getPackageResources(context, pkg);
        // An id of 0 covers both a missing package and an unknown name. getIdentifier returns 0
        // when nothing matches.
        final int id = res == null ? 0 : res.getIdentifier(name, "color", pkg);
        return id == 0 ? null : res.getColorStateList(id);
    }

    public static int getResColor(final Context context, final String name) {
        final String pkg = ThemeManager.getInstance(context).getLayoutName();
        final Resources res = ResourceLoader.getPackageResources(context, pkg);
        final int id = res == null ? 0 : res.getIdentifier(name, "color", pkg);
        // A missing colour gives 0, which is also fully transparent black, so callers cannot tell
        // the two apart.
        return id == 0 ? 0 : res.getColor(id);
    }
}
