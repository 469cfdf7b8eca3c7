/*
 * Exposes ThemeActivity's item title size and typeface to the remote module through
 * ItemTitleStyle. Both are read from the activity on each call, so later changes there are picked
 * up.
 */
package com.lantavel.barley.common;

import android.graphics.Typeface;

import com.lantavel.common.remotemodule.core.drawable.ItemTitleStyle;

class ItemTitleStyleProvider implements ItemTitleStyle {
    final ThemeActivity outer;

    ItemTitleStyleProvider(ThemeActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public int getItemTitleSize() {
        return outer.getItemTitleSizeInternal();
    }

    @Override
    public Typeface getItemTitleTypeface() {
        return outer.getItemTitleTypefaceInternal();
    }
}
