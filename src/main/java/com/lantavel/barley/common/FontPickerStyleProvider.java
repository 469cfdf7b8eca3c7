/*
 * Supplies the font picker module's FontStyle from ThemeActivity's item title size and typeface,
 * so font items match the other item titles. Both values are read on each call, not cached.
 */
package com.lantavel.barley.common;

import android.graphics.Typeface;

import com.sms.common.fontpickermodule.FontStyle;

class FontPickerStyleProvider implements FontStyle {
    final ThemeActivity outer;

    FontPickerStyleProvider(ThemeActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public int getTextSize() {
        return outer.getItemTitleSizeInternal();
    }

    @Override
    public Typeface getTypeface() {
        return outer.getItemTitleTypefaceInternal();
    }
}
