/*
 * Sends a move-to-end key press to the focused field.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.KeyEvent;
import android.view.View;

class EndButtonHandler implements EndButtonListener {
    final EditPanelView panel;

    EndButtonHandler(EditPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.syncInputConnection();

        if (panel.inputConnection != null) {
            // lastKeyCode is not updated, so a later endSelection replays the previous arrow or
            // space key, not this one.
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MOVE_END);
            panel.inputConnection.sendKeyEvent(keyEvent);
        }
    }
}
