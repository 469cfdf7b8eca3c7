/*
 * A named theme entry with a key and a sort order. Equality and hashCode depend only on the key,
 * so two items with the same key but different names or orders count as the same in sets and maps.
 */
package com.android.keyboard.theme;

import android.graphics.drawable.Drawable;

public class ThemeItem {
    private String name;

    private String key;

    private Drawable icon;

    private int order;

    public ThemeItem(String name, String key, int order) {
        this.name = name;
        this.key = key;
        this.icon = null;
        this.order = order;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;

        if (!(this == obj)) {
            // Comparing getClass values means an instance of a subclass never equals a plain
            // ThemeItem.
            if ((obj == null) || (super.getClass() != obj.getClass())) {
                return false;
            }
            ThemeItem thatObj = (ThemeItem) obj;
            if (key == null) {
                result = thatObj.key == null;
            } else {
                result = key.equals(thatObj.key);
            }
        }

        return result;
    }

    public int getOrder() {
        return order;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;

        // Worked example: a null key gives 31 * 1 + 31 = 62; otherwise the result is 31 +
        // key.hashCode().
        result = prime * result + (key == null ? 31 : key.hashCode());

        return result;
    }
}
