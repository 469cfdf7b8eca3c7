/*
 * Click-listener type taken by EditPanelView.setClipboardButtonListener for the clipboard key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface ClipboardButtonListener extends View.OnClickListener {
}
