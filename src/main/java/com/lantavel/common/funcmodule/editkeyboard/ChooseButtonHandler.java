/*
 * Toggles the edit panel's selection mode from the choose key and keeps the key's highlight in
 * step with chooseFlag.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

class ChooseButtonHandler implements ChooseButtonListener {
    final EditPanelView panel;

    ChooseButtonHandler(EditPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (!panel.chooseFlag) {
            panel.startSelection();
            panel.chooseButton.setSelected(true);
        } else {
            panel.endSelection();
            panel.chooseButton.setSelected(false);
        }
    }
}
