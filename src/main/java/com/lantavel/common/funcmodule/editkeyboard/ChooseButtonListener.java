/*
 * Click-listener type taken by EditPanelView.setChooseButton for the choose key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface ChooseButtonListener extends View.OnClickListener {
}
