/*
 * Click-listener type taken by EditPanelView.setRightButton for the right key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface RightButtonListener extends View.OnClickListener {
}
