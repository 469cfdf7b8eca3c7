/*
 * Click-listener type taken by EditPanelView.setLeftButton for the left key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface LeftButtonListener extends View.OnClickListener {
}
