/*
 * Listener for the clipboard layout's hide button; it asks the toolbar icon of the owning
 * ClipPanel to close the panel.
 */
package com.android.inputmethod.toolbar;

import android.view.View;

import com.lantavel.common.funcmodule.clipboard.ClipClickListener;

class ClipPanelHideListener implements ClipClickListener {

    final ClipPanel panel;

    ClipPanelHideListener(ClipPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.mIconView.requestClosePanel();
    }

}
