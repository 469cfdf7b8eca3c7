/*
 * Asks the focused field to select all of its text through the context-menu action.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

class SelectAllButtonHandler implements SelectAllButtonListener {
    final EditPanelView panel;

    SelectAllButtonHandler(EditPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.syncInputConnection();

        if (panel.inputConnection != null) {
            // The select-all action is issued twice in a row. chooseFlag and lastKeyCode are left
            // unchanged.
            panel.inputConnection.performContextMenuAction(android.R.id.selectAll);
            panel.inputConnection.performContextMenuAction(android.R.id.selectAll);
        }

    }
}
