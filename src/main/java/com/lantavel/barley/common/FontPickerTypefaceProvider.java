/*
 * Supplies the font picker with the typeface from the shared FontCache, looked up through the
 * activity's application context, and a text size of 0.
 */
package com.lantavel.barley.common;

import android.graphics.Typeface;

import com.lantavel.common.remotemodule.core.drawable.FontCache;
import com.sms.common.fontpickermodule.FontStyle;

 class FontPickerTypefaceProvider implements FontStyle {

    final FontActivity activity;

    FontPickerTypefaceProvider(FontActivity fa) {
        activity = fa;
    }

    @Override
    public Typeface getTypeface() {
        return FontCache.getInstance(activity.getApplicationContext()).getBrowauTypeface();
    }

    @Override
    public int getTextSize() {
        return 0;
    }
}
