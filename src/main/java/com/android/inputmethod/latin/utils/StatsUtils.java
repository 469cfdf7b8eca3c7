/*
 * Turns each keyboard or theme-store event into one call of a_2.a. Every public method names its
 * event and passes alternating key and value strings to post, which packs them into a fresh map.
 */
package com.android.inputmethod.latin.utils;

import android.content.Context;

import com.c.a.a_2;

import java.util.HashMap;

/**
 * The analytics events of the theme store and the keyboard's menu. Each event goes to the
 * analytics agent with its values; a null value is left out.
 */
public class StatsUtils {

    private static void post(Context context, String event, String... keyValues) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Steps over key/value pairs and stops once no full pair is left, so a trailing unpaired
        // key is ignored: ("a", "1", "b") yields {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value drops its key too, so postEmojiPluginClickEvent(c, "kitkat", null)
            // sends only {style=kitkat}.
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        // The map is new on every call, so no values carry over from one event to the next.
        a_2.a(context, event, map);
    }

    public static void postActivityOpenEvent(Context context, String activity) {
        post(context, "activity_open", "activity", activity);
    }

    /**
     * style: the plugin clicked; installPkg: the plugin whose install was started, if any.
     */
    public static void postEmojiPluginClickEvent(Context context, String style, String installPkg) {
        post(context, "emoji_plugin_click", "style", style, "install", installPkg);
    }

    public static void postEmojiInstallInfoEvent(Context context, String info) {
        post(context, "emoji_plugin_install_info", "info", info);
    }

    public static void postMoreAppClickEvent(Context context, String app, String install, String uninstall) {
        post(context, "more_app_click", "app", app, "install", install, "launch", uninstall);
    }

    public static void postThemeListClickEvent(Context context, String theme, String title,
            boolean internal, String installPkg, String launchPkg, String applyPkg) {
        // String concatenation turns the boolean into "true" or "false", since every value in the
        // map is a string.
        post(context, "theme_list_click", "theme", theme, "title", title, "internal", "" + internal,
                "install", installPkg, "launch", launchPkg, "apply", applyPkg);
    }

    public static void postOnlineThemeInstallEvent(Context context, String pkg) {
        post(context, "online_theme_installed", "pkg", pkg);
    }

    public static void postOnlineThemeInstalledNumEvent(Context context, String num) {
        post(context, "online_theme_installed_num", "num", num);
    }

    public static void postOnlineThemeUpgradeEvent(Context context, String num, String upgraded) {
        post(context, "online_theme_upgrade", "num", num, "upgrade", upgraded);
    }

    public static void postClickQuickMenuEvent(Context context, String item) {
        post(context, "quick_menu_click", "item", item);
    }
}
