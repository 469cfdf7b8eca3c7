/*
 * Click handler for the clear button: it wipes the clipboard layout's eight-slot history and
 * redraws the grid.
 */
package com.lantavel.common.funcmodule.clipboard;

import android.view.View;

class ClearButtonListener implements ClipClickListener {
    final ClipBoardLayout layout;

    ClearButtonListener(ClipBoardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.clearHistory();
    }
}
