/*
 * Moves the selected text to the system clipboard and removes it from the focused field when the
 * cut key is pressed.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.content.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

class CutButtonHandler implements CutButtonListener {
    final EditPanelView panel;

    CutButtonHandler(EditPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.syncInputConnection();
        if (panel.inputConnection != null) {
            // Nothing happens unless some text is selected, and selection mode then stays as it
            // is.
            if (panel.inputConnection.getSelectedText(1000) != null) {
                Toast.makeText(panel.getContext(), "Complete cut", Toast.LENGTH_SHORT).show();
                ClipboardManager clipboardManager = panel.clipboardManager;
                clipboardManager.setText(panel.inputConnection.getSelectedText(1000));
                // Only a down event for the delete key is sent. Sending it while text is selected
                // removes the selection just copied.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                panel.inputConnection.sendKeyEvent(keyEvent);
                // Ends selection mode after the delete, so the shift release and lastKeyCode
                // replay come last.
                if (panel.chooseFlag) {
                    panel.endSelection();
                }
            }
        }
    }
}
