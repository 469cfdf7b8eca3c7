/*
 * Click handler that makes the font viewer restart its scan, passing an empty string to startScan.
 */
package com.android.keyboard.setting;

import android.view.View;

class ClearFontClickListener implements View.OnClickListener {
    
    final FontsettingPagesViewer viewer;

    ClearFontClickListener(FontsettingPagesViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View arg0) {
        viewer.startScan("");
    }
}
