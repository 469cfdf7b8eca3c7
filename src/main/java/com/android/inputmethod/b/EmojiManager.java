/*
 * Process-wide front end for emoji: it picks an emoji provider for the style stored in shared
 * preferences, forwards every category and emoji query to it, and returns neutral defaults (null,
 * 0 or false) while no provider exists. reloadProvider and setStyle both clear the old provider
 * and choose the JSON-backed provider when the style's package carries the emoji JSON asset,
 * otherwise the array-backed one, and then load it. It also keeps suggestion entries read from
 * resources and records in preferences which ones have been shown.
 */
package com.android.inputmethod.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.analytics.stats.AdsStatsHelper;
import com.android.inputmethod.latin.LatinApplication;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.Settings;
import com.privirix.theme.whiteblue.R;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;

import java.util.ArrayList;

public class EmojiManager {

    private final SharedPreferences prefs;
    private EmojiProvider provider;
    private Context appContext;
    private LatinIME latinIme;
    /**
     * Created lazily with the application context on the first getInstance call.
     */
    private static EmojiManager sInstance = null;

    private String defaultAdsPackage;
    private ArrayList adsList;

    public static EmojiManager getInstance() {
        return getOrCreate(LatinApplication.getAppContext());
    }

    private static EmojiManager getOrCreate(Context context) {
        if (sInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (EmojiManager.class) {
                if (sInstance == null) {
                    sInstance = new EmojiManager(context);
                }
            }
        }
        return sInstance;
    }

    private EmojiManager(Context context) {
        appContext = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        latinIme = null;
        // No provider exists until reloadProvider or setStyle runs, so the query methods return
        // their defaults until then.
        provider = null;

        Resources res = appContext.getResources();
        defaultAdsPackage = res.getString(R.string.default_emoji_ads_pkg);
        adsList = EmojiEntry.loadEntries(context, R.array.emoji_ads_list);
    }

    public void setLatinIme(LatinIME latinIme) {
        this.latinIme = latinIme;
    }

    /**
     * Only this path falls back: a stored style that is neither built in nor an installed package
     * is replaced by "kitkat" before the provider is chosen.
     */
    public void reloadProvider() {
        if (provider != null) {
            provider.clearEmojis();
        }
        String style = getStyle();
        // Fall back to the built-in style when the stored one is unavailable
        if (!ArrayEmojiProvider.isBuiltInStyle(style) &&
                !JsonEmojiProvider.isBuiltInStyle(style) &&
                !PackageHelper.isInstalled(appContext, style)) {
            style = "kitkat";
        }
        if (JsonEmojiProvider.hasEmojiData(appContext, style)) {
            provider = new JsonEmojiProvider(appContext, style);
        } else {
            provider = new ArrayEmojiProvider(appContext, style);
        }
        provider.loadEmojis();
    }

    public void setStyle(String style) {
        // The style is saved before the provider is built, and unlike reloadProvider no
        // installed-package fallback is applied here.
        prefs.edit().putString("pref_key_emoji_style", style).commit();
        String oldStyleName = null;
        if (provider != null) {
            oldStyleName = provider.getStyleName();
            provider.clearEmojis();
        }
        if (JsonEmojiProvider.hasEmojiData(appContext, style)) {
            provider = new JsonEmojiProvider(appContext, style);
        } else {
            provider = new ArrayEmojiProvider(appContext, style);
        }
        provider.loadEmojis();
        String newStyleName = provider.getStyleName();
        // Stored emoji state is reset when the provider type changes, and on every switch to the
        // JSON provider, whose category IDs come from the loaded data; e.g. array to array keeps
        // the recent keys, anything to JSON clears them.
        if (!TextUtils.equals(oldStyleName, newStyleName) ||
                JsonEmojiProvider.logTag.equals(newStyleName)) {
            Settings.writeEmojiRecentKeys(prefs, "");
            // Category 1 is the people category in both providers.
            Settings.writeLastShownEmojiCategoryId(prefs, 1);
            Settings.writeLastTypedEmojiCategoryPageId(prefs, 1, 0);
            Settings.resetThemeFlag(appContext);

            if (latinIme != null) {
                latinIme.resetKeyboard();
            }
        }
    }

    public boolean isDefaultStyle() {
        // True both with no provider and with the array provider, whatever its style.
        return provider == null || ArrayEmojiProvider.logTag.equals(provider.getStyleName());
    }

    public boolean isEmoticonCategory(int categoryId) {
        if (provider == null) {
            return false;
        }
        return provider.isEmoticonCategory(categoryId);
    }

    public boolean isPeopleCategory(int categoryId) {
        if (provider == null) {
            return false;
        }
        return provider.isPeopleCategory(categoryId);
    }

    public String getStyle() {
        // Falls back to "kitkat" when nothing has been saved.
        return prefs.getString("pref_key_emoji_style", "kitkat");
    }

    public String getEmojiKey(int categoryId, int index) {
        if (provider != null) {
            return provider.getEmojiKey(categoryId, index);
        }
        return null;
    }

    public int getCategoryIndex(String key) {
        if (provider != null) {
            return provider.getCategoryIndex(key);
        }
        // 0 without a provider, which is the recents category in both providers.
        return 0;
    }

    public Drawable getCategoryIcon(int categoryId) {
        if (provider != null) {
            return provider.getCategoryIcon(categoryId);
        }
        return null;
    }

    public String getCategoryName(int categoryId) {
        if (provider != null) {
            return provider.getCategoryName(categoryId);
        }
        return null;
    }

    public int getCategoryCount() {
        if (provider != null) {
            return provider.getCategoryCount();
        }
        return 0;
    }

    public int getEmojiCount(int categoryId) {
        if (provider != null) {
            return provider.getEmojiCount(categoryId);
        }
        return 0;
    }

    public String[] getEmojis(int categoryId) {
        return provider != null ? provider.getEmojis(categoryId) : null;
    }

    public Drawable getEmojiDrawable(String emoji) {
        if (provider != null) {
            return provider.getEmojiDrawable(emoji);
        }
        return null;
    }

    public EmojiEntry getAdsEntry(int mCategoryId) {
        // A non-empty config value replaces defaultAdsPackage for the life of this instance, so
        // later calls keep it even if the config value becomes empty.
        String pkg = AdsStatsHelper.getConfigString(appContext, "emojiplugin_suggest_pkg");
        if (!android.text.TextUtils.isEmpty(pkg)) {
            this.defaultAdsPackage = pkg;
        }
        EmojiEntry entry = findAdsEntry(this.defaultAdsPackage);

        // Null when the package has no entry, the entry was already marked shown, no provider
        // exists, or the category is not the people one (ID 1).
        return (entry == null || prefs.contains(getAdsPrefKey(entry.packageName)) || provider == null
                || !provider.isPeopleCategory(mCategoryId)) ? null : entry;
    }

    String getAdsPackage() {
        return defaultAdsPackage;
    }

    public void markAdsShown(String pkg) {
        // Only packages that match an entry are recorded, so unknown names never add a preference
        // key.
        if (findAdsEntry(pkg) != null) {
            prefs.edit().putString(getAdsPrefKey(pkg), "1").commit();
        }
    }

    private String getAdsPrefKey(String pkg) {
        // E.g. package "p" gives the key "emoji_ads_p"; only the key's presence is checked, not
        // its value.
        return "emoji_ads_" + pkg;
    }

    /**
     * The name is resolved through PackageHelper before comparing, and the first matching entry
     * wins.
     */
    private EmojiEntry findAdsEntry(String pkgName) {
        pkgName = PackageHelper.parsePackage(pkgName);
        for (Object o : adsList) {
            if (TextUtils.equals(pkgName, ((EmojiEntry) o).packageName)) {
                return (EmojiEntry) o;
            }
        }
        return null;
    }
}
