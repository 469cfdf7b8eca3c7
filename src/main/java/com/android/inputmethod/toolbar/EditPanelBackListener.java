/*
 * Listener for the edit view's back button; it asks the toolbar icon of the owning EditPanel to
 * close the whole panel.
 */
package com.android.inputmethod.toolbar;

import android.view.View;

import com.lantavel.common.funcmodule.editkeyboard.BackButtonListener;

class EditPanelBackListener implements BackButtonListener {

    final EditPanel panel;

    EditPanelBackListener(EditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.mIconView.requestClosePanel();
    }

}
