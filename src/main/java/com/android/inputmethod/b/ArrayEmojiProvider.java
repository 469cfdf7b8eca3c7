/*
 * Serves emoji for array-backed styles: seven fixed categories whose contents come from
 * string-array resources, plus per-emoji drawables looked up by name in the style's resources.
 * loadEmojis first picks which Resources hold the drawables (the base resources for "kitkat" and
 * "default", otherwise the package named by the style) and then fills categoryEmojis for IDs 0 to
 * 6. Category IDs index three parallel static arrays, and emoji keys have the form "name_index",
 * decoded through a static name-to-index map.
 */
package com.android.inputmethod.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.inputmethod.keyboard.internal.CodesArrayParser;
import com.android.inputmethod.latin.LatinApplication;
import com.privirix.theme.whiteblue.R;
import com.lantavel.common.utils.ResourceLoader;

import java.util.HashMap;

public class ArrayEmojiProvider extends EmojiProvider
{
    public static final String logTag = ArrayEmojiProvider.class.getSimpleName();

    /**
     * The three arrays are parallel and indexed by category ID 0–6; ID 1 is treated as the people
     * category and ID 6 as the emoticons category.
     */
    private static final String[] categoryNames = {
            "recents", "people", "objects", "nature", "places", "symbols", "emoticons"
    };
    private static final int[] categoryIcons = {
            R.drawable.ic_emoji_v1_recent, 
            R.drawable.ic_emoji_people_light,
            R.drawable.ic_emoji_objects_light,
            R.drawable.ic_emoji_nature_light,
            R.drawable.ic_emoji_places_light,
            R.drawable.ic_emoji_symbols_light,
            R.drawable.ic_emoji_emoticons
    };
    private static final int[] categoryLabels = {
            R.array.emoji_recents,
            R.array.emoji_faces,
            R.array.emoji_objects,
            R.array.emoji_nature,
            R.array.emoji_places,
            R.array.emoji_symbols,
            R.array.emoji_emoticons_ex
    };
    /**
     * Maps each category name to its position, e.g. "nature" to 3; built once in the static
     * initializer.
     */
    private static final HashMap categoryIndexByName;

    /**
     * Category ID to String array, filled by loadEmojis and emptied by clearEmojis.
     */
    private HashMap categoryEmojis;

    public ArrayEmojiProvider(Context context, String style) {
        super(context, style);
        // loadEmojis assigns emojiResources again, so that later assignment decides which
        // resources supply the drawables.
        if (isBuiltInStyle(styleName)) {
            emojiResources = context.getResources();
        }
        categoryEmojis = new HashMap();
    }

    @Override
    public void loadEmojis() {
        if (isBuiltInStyle(styleName)) {
            emojiResources = resources;
        } else {
            emojiResources = ResourceLoader.getPackageResources(context, styleName);
        }

        // The fixed 0–6 order fills every ID the static arrays define, so after loading
        // getCategoryCount returns 7.
        loadCategory(0);
        loadCategory(1);
        loadCategory(2);
        loadCategory(3);
        loadCategory(4);
        loadCategory(5);
        loadCategory(6);
    }

    @Override
    public void clearEmojis() {
        categoryEmojis.clear();
    }

    @Override
    public boolean isEmoticonCategory(int categoryId) {
        return 6 == categoryId;
    }

    @Override
    public boolean isPeopleCategory(int categoryId) {
        return 1 == categoryId;
    }

    @Override
    public String getStyleName() {
        // Returns the class's simple name, not the style string; EmojiManager compares it to tell
        // the provider types apart.
        return logTag;
    }

    @Override
    public String getEmojiKey(int categoryId, int index) {
        // E.g. category 2 and index 5 give "objects_5".
        return categoryNames[categoryId] + "_" + index;
    }

    @Override
    public int getCategoryIndex(String key) {
        // Only the part before the first underscore is used, so "objects_5" maps to 2 and the
        // index part is ignored.
        String[] strings = key.split("_");
        return (Integer) categoryIndexByName.get(strings[0]);
    }

    @Override
    public Drawable getCategoryIcon(int categoryId) {
        int nIcon = categoryIcons[categoryId];
        // A non-positive resource ID yields null instead of a lookup.
        return nIcon > 0 ? resources.getDrawable(nIcon) : null;
    }

    @Override
    public String getCategoryName(int categoryId) {
        return categoryNames[categoryId];
    }

    @Override
    public int getCategoryCount() {
        // Counts loaded categories, so it is 0 before loadEmojis and after clearEmojis.
        return categoryEmojis.size();
    }

    @Override
    public int getEmojiCount(int categoryId) {
        String[] emojis = getEmojis(categoryId);
        // An unloaded category gives null from the map and therefore a count of 0.
        return emojis != null ? emojis.length : 0;
    }

    @Override
    public String[] getEmojis(int categoryId) {
        return (String[]) categoryEmojis.get(categoryId);
    }

    @Override
    public Drawable getEmojiDrawable(String text) {
        // The "default" style, or a null emojiResources, gives no per-emoji drawables, so callers
        // get null.
        if (isDefaultStyle() || emojiResources == null) {
            return null;
        }

        try {
            // Only the first code point names the drawable: with style "kitkat", an emoji starting
            // at U+1F600 becomes "emoji_u1f600"; any exception during the lookup results in null.
            int code = text.codePointAt(0);
            String emojiResName = getEmojiResourcePrefix() + Integer.toHexString(code);
            return loadDrawable(emojiResources, emojiResName, getEmojiAssetName());
        } catch (Exception ignored) {
        }
        return null;
    }

    public static boolean isBuiltInStyle(String style) {
        return "kitkat".equals(style) || "default".equals(style);
    }

    private boolean isDefaultStyle() {
        return "default".equals(styleName);
    }
    
    private void loadCategory(int categoryId) {
        String[] emojis = resources.getStringArray(categoryLabels[categoryId]);

        // Emoticons are kept as raw strings, other categories are parsed code arrays
        if (isEmoticonCategory(categoryId)) {
            categoryEmojis.put(categoryId, emojis);
        } else {
            // Each array item is turned into its display text by CodesArrayParser.parseLabel,
            // keeping the array's order and length.
            String[] labels = new String[emojis.length];
            for (int i = 0; i < emojis.length; i++) {
                labels[i] = CodesArrayParser.parseLabel(emojis[i]);
            }
            categoryEmojis.put(categoryId, labels);
        }
    }

    private String getEmojiResourcePrefix() {
        // An empty or null style and "kitkat" share the "emoji_u" prefix, a few specific package
        // names have their own prefixes, and any other style uses "emojiplugin_u".
        if (TextUtils.isEmpty(styleName)) {
            return "emoji_u";
        } else if (styleName.equals(LatinApplication.getEmojiTwPkgName())) {
            return "emoji_tw";
        } else if (styleName.equals("com.emojiplugin.coloremoji.samemoji")) {
            return "emoji_sam";
        } else if (styleName.equals("ios") || styleName.equals("com.crazystudio.inputmethod.inputdict")) {
            return "ios_emoji_u";
        } else if (styleName.equals("kitkat")) {
            return "emoji_u";
        } else {
            return "emojiplugin_u";
        }
    }

    private String getEmojiAssetName() {
        // Built-in styles look up drawables under packageName, other styles under the style name
        // itself.
        return isBuiltInStyle(styleName) ? packageName : styleName;
    }

    static {
        // Runs once at class load, after the name array is initialized, so the map always matches
        // categoryNames.
        categoryIndexByName = new HashMap();
        for (int i = 0; i < categoryNames.length; i++) {
            categoryIndexByName.put(categoryNames[i], i);
        }
    }
}
