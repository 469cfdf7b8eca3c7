/*
 * Builds emoji categories from a JSON asset inside the style's package: after a fixed recents
 * category at ID 0, each object in the "datas" array becomes a category with a name, a two-state
 * icon and a list of emoji, and a final emoticons category comes from a string-array resource.
 * Each emoji string is also mapped to its drawable name so getEmojiDrawable can load the picture
 * from the same package resources. Category state lives in four maps keyed by category ID or emoji
 * text, which loadEmojis fills and clearEmojis empties; lookups before loading return null, 0 or
 * false.
 */
package com.android.inputmethod.b;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import com.privirix.theme.whiteblue.R;
import com.lantavel.common.utils.ResourceLoader;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonEmojiProvider extends EmojiProvider
{
    public static final String logTag = JsonEmojiProvider.class.getSimpleName();

    private static final int[] focusedState = {
            android.R.attr.state_focused
    };
    private static final int[] pressedState = {
            android.R.attr.state_pressed
    };
    private static final int[] selectedState = {
            android.R.attr.state_selected
    };

    /**
     * Category ID to state-list icon, category ID to name, emoji text to drawable name, and
     * category ID to emoji array.
     */
    private HashMap categoryIcons;
    private HashMap categoryNames;
    private HashMap emojiResourceNames;
    private HashMap categoryEmojis;

    public JsonEmojiProvider(Context context, String style) {
        super(context, style);
        // isBuiltInStyle returns false for every style, so this branch and the one in loadEmojis
        // never run and drawables always come from the style package.
        if (isBuiltInStyle(styleName)) {
            emojiResources = context.getResources();
        }
        categoryIcons = new HashMap();
        categoryNames = new HashMap();
        emojiResourceNames = new HashMap();
        categoryEmojis = new HashMap();
    }

    @Override
    public void loadEmojis() {
        if (isBuiltInStyle(styleName)) {
            emojiResources = resources;
        } else {
            emojiResources = ResourceLoader.getPackageResources(context, styleName);
        }

        // Recents is added before the asset is read, so even with a missing or unreadable asset
        // the provider has one empty category.
        categoryNames.put(0, "recents");
        categoryIcons.put(0, resources.getDrawable(R.drawable.ic_emoji_v2_recent));
        categoryEmojis.put(0, new String[0]);

        String emojis = readAssetString(emojiResources.getAssets(), "hevdata_emoji.json");
        if (emojis != null) {
            JSONArray datas;
            try {
                // An unparsable file stops loading after recents, and no emoticons category is
                // added.
                datas = new JSONObject(emojis).getJSONArray("datas");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // size is advanced before each object is parsed, so a failed object leaves a gap: with
            // three objects where the second fails, IDs 1 and 3 are filled and ID 2 is missing.
            int size = 0;
            for (int i = 0; i < datas.length(); i++) {
                size++;
                try {
                    JSONObject object = datas.getJSONObject(i);

                    String name = object.getString("name");
                    JSONArray icons = object.getJSONArray("icon");
                    // Index 0 of "icon" is the normal icon and index 1 the selected one.
                    String unselectedIconName = icons.getString(0);
                    String selectedIconName = icons.getString(1);
                    Drawable unselectedIcon = loadDrawable(emojiResources, unselectedIconName, styleName);
                    Drawable selectedIcon = loadDrawable(emojiResources, selectedIconName, styleName);
                    Drawable icon = createStateDrawable(selectedIcon, unselectedIcon);

                    JSONArray emojiDatas = object.getJSONArray("data");
                    String[] emojiList = new String[emojiDatas.length()];
                    for (int j = 0; j < emojiDatas.length(); j++) {
                        JSONObject emojiData = emojiDatas.getJSONObject(j);
                        // Each data item is a one-key object whose key is the drawable name and
                        // whose value is the emoji text; e.g. {"a": "x"} stores "x" in the list
                        // and maps "x" to "a".
                        String emojiName = (String) emojiData.keys().next();
                        String emoji = emojiData.getString(emojiName);
                        emojiList[j] = emoji;

                        // An emoji present in two categories keeps the drawable name from the last
                        // one parsed.
                        emojiResourceNames.put(emoji, emojiName);
                    }

                    categoryNames.put(size, name);
                    categoryIcons.put(size, icon);
                    categoryEmojis.put(size, emojiList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Emoticons take the ID after the last data object, e.g. 4 when there are three
            // objects.
            size++;

            String[] emoticons;
            try {
                emoticons = resources.getStringArray(R.array.emoji_emoticons_ex);
                categoryNames.put(size, "emoticons");
                categoryIcons.put(size, resources.getDrawable(R.drawable.ic_emoji_emoticons));
                categoryEmojis.put(size, emoticons);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearEmojis() {
        categoryIcons.clear();
        categoryNames.clear();
        emojiResourceNames.clear();
        categoryEmojis.clear();
    }

    @Override
    public boolean isEmoticonCategory(int categoryId) {
        // Matched by name, because the emoticons ID follows the data count instead of being fixed.
        return "emoticons".equals(categoryNames.get(categoryId));
    }

    @Override
    public boolean isPeopleCategory(int categoryId) {
        // ID 1 is the first category read from the JSON data.
        return 1 == categoryId;
    }

    @Override
    public String getStyleName() {
        return logTag;
    }

    @Override
    public String getEmojiKey(int categoryId, int index) {
        // E.g. "recents_3" for category 0; an unknown ID gives "null_3".
        return (String) categoryNames.get(categoryId) + "_" + index;
    }

    @Override
    public int getCategoryIndex(String key) {
        String[] strings = key.split("_");
        // Scans the names and returns the first ID whose name matches; no match, keys from the
        // array provider included, gives 0 (recents).
        Set<Map.Entry<Integer, String>> names = categoryNames.entrySet();
        for (Map.Entry entry : names) {
            if (entry.getValue().equals(strings[0])) {
                return (Integer) entry.getKey();
            }
        }
        return 0;
    }

    @Override
    public Drawable getCategoryIcon(int categoryId) {
        return (Drawable) categoryIcons.get(categoryId);
    }

    @Override
    public String getCategoryName(int categoryId) {
        return (String) categoryNames.get(categoryId);
    }

    @Override
    public int getCategoryCount() {
        return categoryEmojis.size();
    }

    @Override
    public int getEmojiCount(int categoryId) {
        String[] emojis = getEmojis(categoryId);
        return emojis != null ? emojis.length : 0;
    }

    @Override
    public String[] getEmojis(int categoryId) {
        return (String[]) categoryEmojis.get(categoryId);
    }

    @Override
    public Drawable getEmojiDrawable(String text) {
        // Any exception during the lookup yields null.
        if (emojiResources != null) {
            try {
                String emojiResName = (String) emojiResourceNames.get(text);
                return loadDrawable(emojiResources, emojiResName, styleName);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * True only if the style package's resources exist and contain the JSON asset; the stream is
     * opened just to test for it and closed at once.
     */
    public static boolean hasEmojiData(Context context, String styleName) {
        Resources res = ResourceLoader.getPackageResources(context, styleName);
        if (res != null) {
            InputStream in = null;
            AssetManager assetMgr = res.getAssets();
            try {
                in = assetMgr.open("hevdata_emoji.json");
            } catch (Exception e) {}
            finally {
                try {
                    if (in != null) in.close();
                } catch (Exception e) {}
            }
            // in stays non-null after close, so it still records whether the open succeeded.
            return in != null;
        }
        return false;
    }

    public static boolean isBuiltInStyle(String style) {
        return false;
    }

    private static String readAssetString(AssetManager assetMgr, String name) {
        InputStream is = null;
        try {
            is = assetMgr.open(name);
            // The buffer size comes from available(), and the asset is read in one call before
            // decoding.
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer, 0, len);
            // The asset is stored with every byte inverted
            for (int i = 0; i < buffer.length; i++) {
            	buffer[i] = (byte) (buffer[i] ^ 0xFFFFFFFF);
            }
            // Any failure, a missing asset included, is logged and returns null, which loadEmojis
            // treats as no data.
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (is != null) is.close();
            } catch (Exception e) {}
        }
    }
    
    private static Drawable createStateDrawable(Drawable active, Drawable normal) {
        StateListDrawable stateDrawable = new StateListDrawable();
        // States are matched in the order added, so focused, pressed or selected show the active
        // icon, and the wild card, added last, shows the normal icon in every other state.
        stateDrawable.addState(focusedState, active);
        stateDrawable.addState(pressedState, active);
        stateDrawable.addState(selectedState, active);
        stateDrawable.addState(StateSet.WILD_CARD, normal);
        return stateDrawable;
    }
}
