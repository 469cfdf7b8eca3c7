/*
 * Commits one clipboard history entry into the focused field when its grid row is tapped.
 */
package com.lantavel.common.funcmodule.clipboard;

import android.view.View;

class ClipItemClickListener implements View.OnClickListener {

    final ClipBoardLayout layout;
    int position;

    ClipItemClickListener(ClipBoardLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Paste the corresponding clip board data when clicked.
        if (!layout.clips[position].isEmpty()) {
            // The slot is read at click time, and newCursorPosition 1 puts the cursor after the
            // inserted text. This needs inputService to have been set with setInputService.
            layout.inputService.getCurrentInputConnection().commitText(layout.clips[position], 1);
        }
    }
}
