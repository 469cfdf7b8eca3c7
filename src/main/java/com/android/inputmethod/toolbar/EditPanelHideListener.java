/*
 * Listener for the clipboard view's hide button; it hides only the clipboard view and leaves the
 * edit panel open.
 */
package com.android.inputmethod.toolbar;

import android.view.View;

import com.lantavel.common.funcmodule.clipboard.ClipClickListener;

class EditPanelHideListener implements ClipClickListener {

    final EditPanel panel;

    EditPanelHideListener(EditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view){
        panel.mClipPanelView.setVisibility(View.INVISIBLE);
    }
}
