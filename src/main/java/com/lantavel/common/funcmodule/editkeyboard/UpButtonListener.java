/*
 * Click-listener type taken by EditPanelView.setUpButton for the up key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface UpButtonListener extends View.OnClickListener {
}
