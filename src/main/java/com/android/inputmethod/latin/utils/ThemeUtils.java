/*
 * Resolves keyboard theme elements (drawables, color state lists, plain colors and a font) for the
 * active theme, and builds the list of themes bundled with the app. Each public element getter
 * uses KeyboardTheme.isThirdTheme to pick a source: an external theme package read through
 * KeyboardTheme, or the Keyboard styled attributes of the theme context held by the
 * KeyboardSwitcher singleton. Internal lookups first turn the element name into a styleable index.
 * When the chosen source yields null, or color 0, the getter loads a resource named name plus
 * "_default" from the app's own package. The font comes from the assets of the package that
 * ThemeManager reports as the current layout name.
 */
package com.android.inputmethod.latin.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.util.StateSet;

import com.android.inputmethod.keyboard.KeyboardSwitcher;
import com.android.inputmethod.keyboard.KeyboardTheme;
import com.android.keyboard.theme.ThemeManager;
import com.privirix.theme.whiteblue.R;
import com.lantavel.common.utils.ResourceLoader;
import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.ResourceHelper;

import java.util.ArrayList;

/**
 * Holds no instance state; every member is static, so results depend only on the passed context
 * and the singletons it reads.
 */
public class ThemeUtils {
    private static final String TAG = ThemeUtils.class.getSimpleName();

    /**
     * These are indices into the R.styleable.Keyboard attribute array, which the internal lookups
     * pass to TypedArray getters.
     */
    private static final int INTERNAL_ELEMENT_TOOL_BAR_ICON_MENU = R.styleable.Keyboard_iconToolBarMenuKey;
    private static final int INTERNAL_ELEMENT_TOOL_BAR_ICON_CURSOR = R.styleable.Keyboard_iconToolBarCursorKey;
    private static final int INTERNAL_ELEMENT_TOOL_BAR_ICON_SEARCH = R.styleable.Keyboard_iconToolBarSearchKey;
    private static final int INTERNAL_ELEMENT_TOOL_BAR_ICON_CLOSE = R.styleable.Keyboard_iconToolBarCloseKey;
    private static final int INTERNAL_ELEMENT_TOOL_BAR_ICON_THEME = R.styleable.Keyboard_iconToolBarThemeKey;
    private static final int INTERNAL_ELEMENT_TOOL_BAR_ICON_ARTEMOJI = R.styleable.Keyboard_iconToolBarArtEmojiKey;
    private static final int INTERNAL_ELEMENT_SUGGESTION_FINISH = R.styleable.Keyboard_finishSuggestionKey;
    private static final int INTERNAL_ELEMENT_APP_TEXT_LINK_COLOR = R.styleable.Keyboard_appTextLinkColor;

    /**
     * get internal element styleable index from its name, -1 if the name is unknown (the
     * element then comes from its "<name>_default" fallback)
     */
    private static int convertElementNameToInternalId(String name) {
        // The literal is the receiver of equals, so a null name matches nothing and ends at -1
        // instead of throwing.
        if("sym_keyboard_tool_bar_icon_menu".equals(name)) {
            return INTERNAL_ELEMENT_TOOL_BAR_ICON_MENU;
        } else if("sym_keyboard_tool_bar_icon_cursor".equals(name)) {
            return INTERNAL_ELEMENT_TOOL_BAR_ICON_CURSOR;
        } else if("sym_keyboard_tool_bar_icon_search".equals(name)) {
            return INTERNAL_ELEMENT_TOOL_BAR_ICON_SEARCH;
        } else if("sym_keyboard_tool_bar_icon_close".equals(name)) {
            return INTERNAL_ELEMENT_TOOL_BAR_ICON_CLOSE;
        } else if("sym_keyboard_tool_bar_icon_theme".equals(name)) {
            return INTERNAL_ELEMENT_TOOL_BAR_ICON_THEME;
        } else if("sym_keyboard_tool_bar_icon_artemoji".equals(name)) {
            return INTERNAL_ELEMENT_TOOL_BAR_ICON_ARTEMOJI;
        } else if("sym_keyboard_suggestion_finish".equals(name)) {
            return INTERNAL_ELEMENT_SUGGESTION_FINISH;
        } else if("sym_keyboard_app_text_link_color".equals(name)) {
            return INTERNAL_ELEMENT_APP_TEXT_LINK_COLOR;
        }

        return -1;
    }

    /**
     * get the internal theme list, from the xml config
     */
    public static ArrayList getInteralThemeList(Context context) {
        // The raw list holds ThemeItem objects; it stays empty when the array length is not a
        // multiple of three.
        ArrayList themes = new ArrayList();

        String pkg = context.getPackageName();
        Resources res = context.getResources();

        TypedArray themeArray;
        // Release builds read internal_theme_list; other builds read internal_theme_list_preview.
        if(PublishUtils.isRelease(context)) {
            themeArray = res.obtainTypedArray(R.array.internal_theme_list);
        } else {
            themeArray = res.obtainTypedArray(R.array.internal_theme_list_preview);
        }
        int count = themeArray.length();
        // The current layout name is compared with each theme's package to mark which bundled
        // theme is in use.
        String used = ThemeManager.getInstance(context).getLayoutName();
        // A length such as 7 cannot be split into whole triples, so the whole list is rejected and
        // an empty list is returned.
        if(0 != (count % 3)) {
            Log.e(TAG, "internal theme list size is invalid !!");
        } else {
            // each theme takes three entries: title, package, preview drawable name
            for(int i = 0; i < count; i += 3) {
                ThemeItem info = new ThemeItem();
                // A failure on one triple is printed and that theme is skipped; later triples are
                // still read.
                try {
                    info.title = themeArray.getString(i);
                    info.pkg = themeArray.getString(i + 1);
                    String previewName = themeArray.getString(i + 2);
                    // The preview is looked up by name among this app's drawables; getIdentifier
                    // gives 0 when no such drawable exists.
                    int previewId = res.getIdentifier(previewName, "drawable", pkg);
                    info.previewUrl = ResourceHelper.buildUrl(previewId, "drawable", pkg);
                    // Bundled themes are marked internal and not installed, which sets them apart
                    // from themes coming from other packages.
                    info.install = false;
                    info.used = used.equals(info.pkg);
                    info.internal = true;

                    Log.i(TAG, "found a internal theme: " + info.toString());
                    // add to list
                    themes.add(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            themeArray.recycle();
        }

        return themes;
    }

    /**
     * get Drawable from the xml
     * when get element Drawable, should call it
     */
    public static Drawable getElementDrawable(Context context, String name) {
        Drawable ret = null;
        // An external theme reads the element from its own package; otherwise the styled
        // attributes of the internal theme are used.
        if(KeyboardTheme.isThirdTheme(context)) {
            ret = getElementDrawableFromExternal(context, name);
        } else {
            ret = getElementDrawableFromInternal(name);
        }

        // no found, maybe config error, should use the default
        if(null == ret) {
            // The fallback can also return null when no "_default" drawable exists, so callers
            // must accept a null result.
            ret = getFallbackElementDrawable(context, name);
        }

        return ret;
    }

    /**
     * get ColorStateList from the xml
     * when get element ColorStateList, should call it
     */
    public static ColorStateList getElementColorStateList(Context context, String name) {
        ColorStateList ret = null;
        if(KeyboardTheme.isThirdTheme(context)) {
            ret = getElementColorStateListFromExternal(context, name);
        } else {
            ret = getElementColorStateListFromInternal(name);
        }

        // no found, maybe config error, should use the default
        if(null == ret) {
            // Same fallback rule as for drawables, with the "_default" name looked up as a color
            // resource.
            ret = getFallbackElementColorStateList(context, name);
        }

        return ret;
    }


    /**
     * get color from the xml
     * when get element color, should call it
     */
    public static int getElementColor(Context context, String name) {
        int ret = 0;
        if(KeyboardTheme.isThirdTheme(context)) {
            ret = getElementColorFromExternal(context, name);
        } else {
            ret = getElementColorFromInternal(name);
        }

        // no found, maybe config error, should use the default
        if(0 == ret) {
            ret = getFallbackElementColor(context, name);
        }

        return ret;
    }

    /**
     * Returns null when the layout name is null, its package resources cannot be loaded, or
     * neither font asset exists.
     */
    public static Typeface getElementFont(Context context) {
        Typeface ret = null;

        String pkg = ThemeManager.getInstance(context).getLayoutName();
        if(null != pkg) {
            Resources res = ResourceLoader.getPackageResources(context, pkg);
            if(null != res) {
                // has customize font ?
                try {
                    // font.ttf is tried first and font.otf only when that attempt left ret null; a
                    // missing asset throws, and the exception is swallowed.
                    ret = Typeface.createFromAsset(res.getAssets(), "font.ttf");
                } catch(Exception e) {
                    // maybe not exist
                }

                try {
                    if(null == ret) {
                        // has customize font ?
                        ret = Typeface.createFromAsset(res.getAssets(), "font.otf");
                    }
                } catch(Exception e) {
                    // maybe not exist
                }
            }
        }

        return ret;
    }

    /**
     * make the last using of element:
     *  if the element cant get from the xml...
     */
    private static String assembleFallbackName(String name) {
        // For example, "sym_keyboard_suggestion_finish" becomes
        // "sym_keyboard_suggestion_finish_default".
        return name + "_default";
    }

    /**
     * get the fallback drawable in system
     */
    private static Drawable getFallbackElementDrawable(Context context, String name) {
        Log.w(TAG, "element: " + name + ", can't get, use fallback !!");
        String fallbackName = assembleFallbackName(name);

        Drawable ret = null;
        try {
            // getIdentifier returns 0 when the name is unknown, and getDrawable(0) then throws
            // Resources.NotFoundException, which is caught so the method returns null.
            int resId = context.getResources().getIdentifier(fallbackName, "drawable", context.getPackageName());
            ret = context.getResources().getDrawable(resId);
        } catch(Exception e) {
            Log.d(TAG, "getFallbackElementDrawable failed: " + name);
        }

        return ret;
    }

    /**
     * get fallback color state list
     */
    private static ColorStateList getFallbackElementColorStateList(Context context, String name) {
        Log.w(TAG, "element: " + name + ", can't get, use fallback !!");
        String fallbackName = assembleFallbackName(name);

        ColorStateList ret = null;
        try {
            int resId = context.getResources().getIdentifier(fallbackName, "color", context.getPackageName());
            // On a missing "_default" color the exception is caught and null is returned.
            ret = context.getResources().getColorStateList(resId);
        } catch(Exception e) {
            Log.d(TAG, "getFallbackElementColorStateList failed: " + name);
        }

        return ret;
    }

    /**
     * get fallback color
     */
    private static int getFallbackElementColor(Context context, String name) {
        Log.w(TAG, "element: " + name + ", can't get, use fallback !!");
        String fallbackName = assembleFallbackName(name);

        int ret = 0;
        try {
            int resId = context.getResources().getIdentifier(fallbackName, "color", context.getPackageName());
            // getColor yields an ARGB int; on any failure the result stays 0.
            ret = context.getResources().getColor(resId);
        } catch(Exception e) {
            Log.d(TAG, "getFallbackElementColor failed: " + name);
        }

        return ret;
    }

    /**
     * get the drawable from 3rd theme
     */
    private static Drawable getElementDrawableFromExternal(Context context, String name) {
        Drawable ret = null;
        // The key preview background is built from two theme drawables so that keys with more keys
        // can show a different background.
        if("keyboard_key_feedback_background".equals(name)) {
            // special, should join two drawable
            Drawable normal = KeyboardTheme.getRes(context, "keyboard_key_feedback_background");
            Drawable more = KeyboardTheme.getRes(context, "keyboard_key_feedback_more_background");
            // If either part is missing, ret stays null and getElementDrawable falls back to the
            // "_default" drawable.
            if(null != normal && null != more) {
                StateListDrawable stateList = new StateListDrawable();
                // StateListDrawable uses the first state that matches, so the more-keys state must
                // be added before the wildcard; the other way round, the wildcard would match
                // every state and hide "more".
                stateList.addState(new int[] {R.attr.state_has_morekeys}, more);
                stateList.addState(StateSet.WILD_CARD, normal);
                ret = stateList;
            } else {
                Log.w(TAG, "key_feedback element lose one, ignore it !");
            }
        } else {
            // normal
            ret = KeyboardTheme.getRes(context, name);
        }
        return ret;
    }

    /**
     * get the color state list
     */
    private static ColorStateList getElementColorStateListFromExternal(Context context, String name) {
        ColorStateList ret = null;
        // A null result here makes getElementColorStateList use the fallback.
        ret = KeyboardTheme.getResColorStateList(context, name);
        return ret;
    }

    /**
     * get color from the xml
     */
    private static int getElementColorFromExternal(Context context, String name) {
        int ret = 0;
        // A 0 returned here is treated as missing by getElementColor.
        ret = KeyboardTheme.getResColor(context, name);
        return ret;
    }

    /**
     * get the drawable from internal themes
     */
    private static Drawable getElementDrawableFromInternal(String name) {
        // Only the eight names known to the mapping have an index; any other name yields -1 for
        // the lookup below.
        int index = convertElementNameToInternalId(name);
        // The attributes come from the theme context of the KeyboardSwitcher singleton, so the
        // active internal theme's style decides the values.
        TypedArray array = KeyboardSwitcher.getInstance().getThemeContext().obtainStyledAttributes(R.styleable.Keyboard);

        Drawable ret = null;

        try {
            // Any exception is logged and ret stays null, which sends the caller to the fallback.
            ret = array.getDrawable(index);
        } catch(Exception e) {
            Log.d(TAG, "getElementDrawableFromInternal failed: " + name);
        }

        // The array is recycled only after the value has been read; reading from it after
        // recycling is not allowed.
        array.recycle();

        return ret;
    }

    /**
     * get the color state list from internal themes
     */
    private static ColorStateList getElementColorStateListFromInternal(String name) {
        int index = convertElementNameToInternalId(name);
        TypedArray array = KeyboardSwitcher.getInstance().getThemeContext().obtainStyledAttributes(R.styleable.Keyboard);

        ColorStateList ret = null;

        try {
            // A null or failed read leads getElementColorStateList to the "_default" color state
            // list.
            ret = array.getColorStateList(index);
        } catch(Exception e) {
            Log.d(TAG, "getElementColorStateListFromInternal failed: " + name);
        }

        array.recycle();

        return ret;
    }

    /**
     * get color from internal themes
     */
    private static int getElementColorFromInternal(String name) {
        int index = convertElementNameToInternalId(name);
        TypedArray array = KeyboardSwitcher.getInstance().getThemeContext().obtainStyledAttributes(R.styleable.Keyboard);

        int ret = 0;

        try {
            // The default 0 is returned when the attribute is unset, which getElementColor treats
            // as "not found".
            ret = array.getColor(index, 0);
        } catch(Exception e) {
            Log.d(TAG, "getElementColorFromInternal failed: " + name);
        }

        array.recycle();

        return ret;
    }

}
