/*
 * Click handler that restarts the viewer's font scan by calling startScan with an empty string.
 */
package com.android.keyboard.setting;

import android.view.View;

class FontResetClickListener implements View.OnClickListener {
    
    final FontsettingPagesViewer viewer;

    FontResetClickListener(FontsettingPagesViewer viewer) {
        this.viewer = viewer;
    }
    
    @Override
    public void onClick(View arg0) {
        viewer.startScan("");
    }

}
