/*
 * Returns a new empty HashMap whose types are inferred from the caller.
 */
package com.android.inputmethod.latin.utils;

import java.util.HashMap;

public class CollectionUtils {
    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<K, V>();
    }
}
