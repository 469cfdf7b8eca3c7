/*
 * Click-listener type taken by EditPanelView.setDownButton for the down key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface DownButtonListener extends View.OnClickListener {
}
