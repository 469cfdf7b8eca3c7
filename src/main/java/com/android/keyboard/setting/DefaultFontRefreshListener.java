/*
 * Scan callback that, on a "-1" status, puts a "Default" FontItem built from the viewer's package
 * name at index 0 of localFonts and refreshes the pages. Any other status, or a null localFonts
 * list, changes nothing.
 */
package com.android.keyboard.setting;

import com.android.keyboard.scanfonts.FontItem;
import com.android.keyboard.scanfonts.FontScanListener;

import java.util.List;

class DefaultFontRefreshListener implements FontScanListener {

    final FontsettingPagesViewer viewer;
    
    DefaultFontRefreshListener(FontsettingPagesViewer viewer) {
        this.viewer = viewer;
    }
    
    @Override
    public void onScanFinished(List result, String status) {
        if (status.equalsIgnoreCase("-1")) {
            if (viewer.localFonts != null) {
                FontItem item = new FontItem(viewer.getPackageName(), "Default");
            
                viewer.localFonts.add(0, item);
                viewer.refreshPages();
            }
        }
    }
}
