/*
 * Plain holder for one drawer entry's icon, label and id. Its package-private fields are read
 * directly by DrawerItemAdapter, which treats id 0 as no item.
 */
package com.lantavel.barley.common;

import android.graphics.drawable.Drawable;

public class DrawerItem {
    //~ Instance fields ----------------------------------------------------------------------------

    Drawable icon;
    String   label;
    int        itemId;

    //~ Constructors -------------------------------------------------------------------------------

    public DrawerItem(Drawable icon, String label, int itemId) {
        this.icon = icon;
        this.label = label;
        this.itemId = itemId;
    }
}
