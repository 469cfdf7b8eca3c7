/*
 * Scan callback that acts only when a scan reports status "-1". It then inserts a "Default"
 * FontItem for this app's package at the top of the viewer's local font list and rebuilds the
 * pages. A null localFonts list is left untouched.
 */
package com.android.keyboard.setting;

import com.android.keyboard.scanfonts.FontItem;
import com.android.keyboard.scanfonts.FontScanListener;

import java.util.List;

class DefaultFontListener implements FontScanListener {
    final FontsettingPagesViewer viewer;

    DefaultFontListener(FontsettingPagesViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onScanFinished(List result, String fontName) {
        if (fontName.equalsIgnoreCase("-1")) {
            if (viewer.localFonts != null) {
                FontItem item = 
                    new FontItem(viewer.getPackageName(), "Default");

                viewer.localFonts.add(0, item);
                viewer.refreshPages();
            }
        }
    }
}
