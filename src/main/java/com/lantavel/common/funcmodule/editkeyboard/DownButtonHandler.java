/*
 * Sends a down-arrow key press to the focused field and records it as the panel's last key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.KeyEvent;
import android.view.View;

class DownButtonHandler implements DownButtonListener {
    final EditPanelView panel;

    DownButtonHandler(EditPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.syncInputConnection();
        // Stored before the null check, so endSelection can replay it even if no field was
        // connected at this click.
        panel.lastKeyCode = KeyEvent.KEYCODE_DPAD_DOWN;
        if (panel.inputConnection != null) {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
            // While startSelection holds shift down, this arrow is sent under that shift state.
            panel.inputConnection.sendKeyEvent(keyEvent);
        }
    }
}
