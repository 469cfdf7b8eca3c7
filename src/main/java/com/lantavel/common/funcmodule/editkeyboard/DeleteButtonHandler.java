/*
 * Sends one delete-key press to the focused field and then leaves selection mode if it is on.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.KeyEvent;
import android.view.View;

class DeleteButtonHandler implements DeleteButtonListener {
    final EditPanelView panel;

    DeleteButtonHandler(EditPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.syncInputConnection();

        if (panel.inputConnection != null) {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            // Only the down event is sent, and the delete goes out before selection mode ends.
            panel.inputConnection.sendKeyEvent(keyEvent);
            if (panel.chooseFlag) {
                // endSelection then releases shift and replays lastKeyCode after the delete.
                panel.endSelection();
            }
        }
    }
}
