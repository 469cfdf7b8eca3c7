/*
 * Holds one configurable emoji entry (package, icon and pressed-icon drawable IDs, label and extra
 * text) and builds a list of them from a typed-array resource read in groups of five.
 */
package com.android.inputmethod.b;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import java.util.ArrayList;

public class EmojiEntry {
    public int iconResId;
    public int pressedIconResId;
    public String label;
    public String extra;
    public String packageName;

    // Each entry takes five consecutive items of the typed array
    public static ArrayList loadEntries(Context then, int arrayId) {
        // Drawable names are resolved against the given context's package, so getIdentifier gives
        // 0 for names that package does not contain.
        String packageName = then.getPackageName();
        Resources res = then.getResources();
        TypedArray arrays = res.obtainTypedArray(arrayId);
        ArrayList entries = new ArrayList();

        int count = arrays.length();
        // A length that is not a multiple of five yields an empty list rather than misaligned
        // entries; e.g. 10 items give two entries and 7 give none.
        if (count % 5 != 0) {
            arrays.recycle();
            return entries;
        }

        for (int i = 0; i < count; i += 5) {
            EmojiEntry entry = new EmojiEntry();
            try {
                // Slot order within each group: package name, icon name, pressed-icon name, label,
                // extra.
                entry.packageName = arrays.getString(i + 0);
                entry.iconResId = res.getIdentifier(arrays.getString(i + 1), "drawable", packageName);
                entry.pressedIconResId = res.getIdentifier(arrays.getString(i + 2), "drawable", packageName);
                entry.label = arrays.getString(i + 3);
                entry.extra = arrays.getString(i + 4);
                entries.add(entry);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        // The TypedArray is recycled on both return paths.
        arrays.recycle();
        return entries;
    }
}
