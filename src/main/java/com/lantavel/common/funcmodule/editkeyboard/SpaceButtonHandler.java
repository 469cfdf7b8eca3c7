/*
 * Sends a space key press to the focused field and records it as the panel's last key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.KeyEvent;
import android.view.View;

class SpaceButtonHandler implements SpaceButtonListener {
    final EditPanelView panel;

    SpaceButtonHandler(EditPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.syncInputConnection();

        // Stored before the null check, so endSelection replays a space even if no field was
        // connected at this click.
        panel.lastKeyCode = KeyEvent.KEYCODE_SPACE;
        if (panel.inputConnection != null) {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE);
            // Only the down event is sent. While shift is held, it goes out under that shift
            // state.
            panel.inputConnection.sendKeyEvent(keyEvent);
        }
    }
}
