/*
 * Pastes the system clipboard's text into the focused field when the paste key is pressed.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

class PasteButtonHandler implements PasteButtonListener {
    final EditPanelView panel;

    PasteButtonHandler(EditPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.syncInputConnection();
        if (panel.inputConnection != null) {
            // With no clipboard text, nothing is committed and selection mode stays on.
            if (panel.clipboardManager.hasText()) {
                // newCursorPosition 1 puts the cursor after the pasted text.
                panel.inputConnection.commitText(panel.clipboardManager.getText(), 1);
                if (panel.chooseFlag) {
                    // Selection mode ends after the paste, which releases shift and replays
                    // lastKeyCode.
                    panel.endSelection();
                }
            }
        }
    }
}
