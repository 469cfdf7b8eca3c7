/*
 * Keeps the keyboard theme state in one lazily created instance: the theme package in default
 * preferences, the chosen font and the Typeface loaded from it, the theme package's Resources,
 * cached background drawables and the key text color. getInstance builds the instance, which loads
 * the saved font, and then loads the theme package's Resources into it. Changing the theme package
 * flags a refresh and clears the cached drawables. The current theme is also recorded apart, in
 * the "hev_theme_config" preferences.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lantavel.common.utils.ResourceLoader;

/**
 * Settings holder for current theme.
 */
public class ThemeSettings {
    public static String themePrefKey = "pref_keyboard_theme_20140509";

    private static final String[] functionEntryPrefixes = new String[] {
        "ic_function_entry_settings_",
        "ic_function_entry_theme_",
        "ic_function_entry_font_",
        "ic_function_entry_color_emoji_",
        "ic_function_entry_share_",
        "ic_function_entry_rate_",
        "ic_function_entry_size_"
    };
    
    private static final String[] emojiDataPrefixes = new String[] {
        "hevdata_recent_",
        "hevdata_smileys_",
        "hevdata_animals_",
        "hevdata_objects_",
        "hevdata_places_",
        "hevdata_symbols_",
        "hevdata_delete_"
    };
    
    private SharedPreferences prefs;
    /**
     * The saved font is loaded here, so typeface reflects preferences as soon as the instance
     * exists.
     */
    private ThemeSettings (Context context) {
        appContext = context.getApplicationContext ();
        prefs = PreferenceManager.getDefaultSharedPreferences (appContext);
        loadTypeface (getFontSelection ());
    }
    private Context appContext;
    private static ThemeSettings instance;
    
    public static ThemeSettings getInstance (Context context) {
        if (instance == null) {
            synchronized (ThemeSettings.class) {
                if (instance == null) {
                    instance = new ThemeSettings (context);
                    // Runs after instance is assigned, since loadPluginResources writes into it;
                    // that method needs getInstance to have run first.
                    loadPluginResources (context);
                }
            }
        }
        return instance;
    }
    
    /**
     * An unset ("") or unknown theme package throws and is caught, leaving the earlier
     * pluginResources in place.
     */
    public static void loadPluginResources (Context context) {
        PackageManager pm = context.getPackageManager ();
        String packageName = getThemePackage (context);
        if (pm != null) {
            try {
                Resources r = pm.getResourcesForApplication (packageName);
                instance.pluginResources = r;
            } catch (Exception e) {
            }
        }
    }
    
    public static String getThemePackage (Context c) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences (c);
        return prefs.getString (ThemeSettings.themePrefKey, "");
    }
    
    public void setThemePackage (Context c, String themePackage) {
        // themePackage must not be null. The change check compares against fontSelection, which
        // holds the package from the last call that passed it; e.g. setting the same package twice
        // with no wallpaper background flags a refresh only once.
        if (!themePackage.equals (fontSelection) || hasWallpaperBackground ()) {
            fontSelection = themePackage;
            
            needsRefresh = true;
            clearCachedDrawables ();
        }
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences (c);
        // The preference write and its reset flag happen on every call, and commit waits for the
        // disk write.
        prefs.edit ().putString (ThemeSettings.themePrefKey, themePackage).putBoolean ("pref_theme_theme_reset_flag", true).commit ();
    }
    
    /**
     * Set only by setThemePackage, to the last theme package that passed the change check.
     */
    private String fontSelection = null;
    
    /**
     * Whether this settings object needs to refresh UI.
     */
    public boolean needsRefresh = false;
    
    public void setNeedsRefresh (boolean needs) {
        needsRefresh = needs;
        // A requested refresh also drops cached drawables; false leaves them.
        if (needs) {
            clearCachedDrawables ();
        }
    }
    
    public static void saveCurrentTheme (Context context, String packageName) {
        // Empty or null names are not saved.
        if (!TextUtils.isEmpty (packageName)) {
            SharedPreferences shared = context.getSharedPreferences ("hev_theme_config", Context.MODE_PRIVATE);
            shared.edit ().putString ("current_theme", packageName).commit ();
        }
    }
    
    public static String getCurrentTheme(Context context) {
        SharedPreferences shared = context.getSharedPreferences("hev_theme_config", Context.MODE_PRIVATE);
        // Falls back to this app's own package when nothing was saved.
        return shared.getString("current_theme", context.getPackageName());
    }
    
    private Resources pluginResources;
    
    public String getFontSelection () {
        return prefs.getString ("pref_key_ttffont_select", "");
    }
    
    public void setFontSelection (Context ctx, String selection) {
        // A null selection looks for font.ttf or font.otf at the theme package's asset root; if
        // that also yields null, putString(null) removes the key and loadTypeface leaves typeface
        // null.
        if (selection == null) {
            selection = findFontFileName (ctx, getThemePackage (ctx), "");
        }
        
        prefs.edit ().putString ("pref_key_ttffont_select", selection).commit ();
        loadTypeface (selection);
    }
    
    /**
     * The typeface is cleared first, so any failed load leaves it null rather than stale.
     * "font.ttf" or "font.otf" means the theme package's bundled font, tried as .ttf and then as .otf.
     */
    private void loadTypeface (String typefaceFullName) {
        typeface = null;
        if ("font.ttf".equals (typefaceFullName) || "font.otf".equals (typefaceFullName)) {
            String pkg = getThemePackage (appContext);
            Resources res = ResourceLoader.getPackageResources (appContext, pkg);
            if (res != null) {
                try {
                    typeface = Typeface.createFromAsset (res.getAssets (), "font.ttf");
                } catch (Exception e) {
                    typeface = null;
                }
                
                if (typeface == null) {
                    try {
                        typeface = Typeface.createFromAsset (res.getAssets (), "font.otf");
                    } catch (Exception e) {
                        typeface = null;
                    }
                }
            }
        } else if (typefaceFullName != null) {
            // Format is "<package>:<asset name>"
            String[] tf = typefaceFullName.split (":");
            // Unlike the key sound path, extra parts are allowed: "a:b:c" loads asset "b" from
            // package "a".
            if (tf != null && tf.length >= 2) {
                String pkg = tf[0];
                final String name = tf[1];
                Resources res = ResourceLoader.getPackageResources (appContext, pkg);
                if (res != null) {
                    try {
                        typeface = Typeface.createFromAsset (res.getAssets (), name);
                    } catch (Exception e) {
                        typeface = null;
                    }
                }
            }
        }
    }
    private Typeface typeface;
    private Drawable keyBackground;
    private Drawable keyboardBackground;
    private Drawable functionBackground;
    private String fontFileName;
    
    /**
     * The result is kept in the fontFileName field, which is not cleared first, so a package
     * holding neither file returns what an earlier call found, or null on first use. With both
     * files present, the one listed later wins.
     */
    private String findFontFileName (Context ctx, String packageName, String location) {
        Resources resource = null;
        PackageManager pm = ctx.getPackageManager ();
        try {
            resource = pm.getResourcesForApplication (packageName);
        } catch (Exception e) {
            e.printStackTrace ();
        }
        
        if (resource != null) {
            AssetManager assets = resource.getAssets ();
            String[] list;
            try {
                list = assets.list (location);
            } catch (Exception e) {
                e.printStackTrace ();
                // A failed asset listing returns null; an unknown package reaches the final null.
                return null;
            }
            if (list.length >= 1) {
                for (int i = 0; i < list.length; i++) {
                    if (list[i].equals ("font.ttf")) {
                        fontFileName = "font.ttf";
                    } else if (list[i].equals ("font.otf")) {
                        fontFileName = "font.otf";
                    }
                }
            }
            return fontFileName;
        }
        return null;
    }
    
    public void clearCachedDrawables() {
        keyBackground = null;
        keyboardBackground = null;
        functionBackground = null;
    }
    
    private int keyTextColor;
    public void setKeyTextColor (int color) {
        keyTextColor = color;
        // Saved with apply, which writes asynchronously, unlike the commit calls elsewhere in this
        // class.
        prefs.edit ().putInt ("pref_key_keyboard_key_text_color", keyTextColor).apply ();
    }
    
    /**
     * True when the wallpaper background file read through ThemeActivity has any content.
     */
    public boolean hasWallpaperBackground () {
        String path = ThemeActivity.readContentFromFile (appContext, ThemeActivity.WALL_PAPER_BG_FILE);
        return !TextUtils.isEmpty (path);
    }
}
