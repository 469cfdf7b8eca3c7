/*
 * Runnable that builds a font's package:fontName key, asks TypefaceCache for that typeface, and
 * then has the viewer refresh the grid held in view. The package, font, context and view are fixed
 * when the task is constructed.
 */
package com.android.keyboard.setting;

import android.content.Context;
import android.view.View;

import com.android.keyboard.scanfonts.FontItem;
import com.android.keyboard.theme.TypefaceCache;

class FontApplyTask implements Runnable {

    final FontsettingPagesViewer viewer;

    final FontItem font;

    final Context context;

    final View view;
    

    FontApplyTask(FontsettingPagesViewer viewer, FontItem font, 
    		Context context, View view) {
        this.viewer = viewer;
        this.font = font;
        this.context = context;
        this.view = view;
    }
    
    @Override
    public void run() {
        // The key uses the same package:fontName format that FontGridAdapter builds for its
        // previews, and the Typeface returned here is not kept.
        TypefaceCache.getTypeface(font.getPackageName() + ":" + font.getFontName(), 
        		context);

        viewer.refreshGrid(view);
    }
}
