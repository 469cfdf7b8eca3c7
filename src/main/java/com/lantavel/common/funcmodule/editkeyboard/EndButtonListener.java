/*
 * Click-listener type taken by EditPanelView.setEndButton for the end key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface EndButtonListener extends View.OnClickListener {
}
