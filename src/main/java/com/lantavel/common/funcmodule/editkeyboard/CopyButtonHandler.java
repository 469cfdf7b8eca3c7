/*
 * Copies the focused field's selected text to the system clipboard when the copy key is pressed.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class CopyButtonHandler implements CopyButtonListener {
    final EditPanelView panel;

    CopyButtonHandler(EditPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Refreshes panel.inputConnection first, so the copy uses the field that is focused now.
        panel.syncInputConnection();

        if (panel.inputConnection != null) {
            // 选择一个长度最大为1000的文字
            if (panel.inputConnection.getSelectedText(1000) != null) {
                Toast.makeText(panel.getContext(), "Complete copy", Toast.LENGTH_SHORT).show();
                ClipboardManager clipboardManager = panel.clipboardManager;
                // If a ClipBoardLayout is registered on the clipboard, this change also updates
                // its history.
                clipboardManager.setText(panel.inputConnection.getSelectedText(1000));
                if (panel.chooseFlag) {
                    // Leaving selection mode releases shift and replays lastKeyCode.
                    panel.endSelection();
                }
            }
        }
    }
}
