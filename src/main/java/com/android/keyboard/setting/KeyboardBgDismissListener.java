/*
 * When the keyboard background picker closes, posts a KeyboardBgSaveTask to the viewer's handler;
 * with no handler the picked color is not copied anywhere.
 */
package com.android.keyboard.setting;

import android.content.DialogInterface;

class KeyboardBgDismissListener implements
		DialogInterface.OnDismissListener {
    final ColorThemeItemClickListener parent;

    KeyboardBgDismissListener(ColorThemeItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.parent.viewer.handler != null) {
            this.parent.viewer.handler.post(new KeyboardBgSaveTask(this));
        }
    }
}
