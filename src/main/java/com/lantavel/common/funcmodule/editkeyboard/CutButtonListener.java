/*
 * Click-listener type taken by EditPanelView.setCutButton for the cut key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface CutButtonListener extends View.OnClickListener {
}
