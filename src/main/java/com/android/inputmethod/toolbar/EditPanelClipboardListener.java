/*
 * Listener for the edit view's clipboard button; it tells the owning EditPanel to make its
 * clipboard view visible inside the panel.
 */
package com.android.inputmethod.toolbar;

import android.view.View;

import com.lantavel.common.funcmodule.editkeyboard.ClipboardButtonListener;

class EditPanelClipboardListener implements ClipboardButtonListener {

    final EditPanel panel;

    EditPanelClipboardListener(EditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.onClipboardClick();
    }

}
