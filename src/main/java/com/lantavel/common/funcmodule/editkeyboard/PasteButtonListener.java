/*
 * Click-listener type taken by EditPanelView.setPasteButton for the paste key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface PasteButtonListener extends View.OnClickListener {
}
