/*
 * Process-wide cache of typefaces keyed by "package:font" strings. On a miss, getTypeface maps a
 * font part of "Default" (in any case) to the system default and loads any other font through
 * FontScanner. Only non-null results are cached, so failed loads are tried again on the next call.
 */
package com.android.keyboard.theme;

import android.content.Context;
import android.graphics.Typeface;

import com.android.keyboard.scanfonts.FontScanner;

import java.util.Hashtable;

public class TypefaceCache {
    // Keys have the form "package:font"
    private static Hashtable typefaceCache = new Hashtable();
    public static Typeface getTypeface(String group, Context ctx) {
        Typeface typeface = (Typeface) typefaceCache.get(group);
        if (typeface == null) {
            try {
                String[] items = group.split(":");
                // Exactly two parts are required; "a:b:c" or a string with no colon gives null.
                if (items != null && items.length == 2) {
                    if (items[1].equalsIgnoreCase("Default")) {
                        typeface = Typeface.DEFAULT;
                    } else {
                        typeface = FontScanner.loadTypeface(ctx, items[0], items[1]);
                    }
                }

                if (typeface != null) {
                    // Hashtable synchronizes each call, but two threads that miss at the same time
                    // may both load the font; the last put wins.
                    typefaceCache.put(group, typeface);
                }
            } catch (Exception ex) {
                return null;
            }
        }

        return typeface;
    }

    public static void clearCache(){
        typefaceCache.clear();
    }
}
