/*
 * Supplies the typeface and text size that NewFontGridAdapter applies to cell titles.
 */
package com.sms.common.fontpickermodule;

import android.graphics.Typeface;

public interface FontStyle {
    public Typeface getTypeface();
    public int getTextSize();
}
