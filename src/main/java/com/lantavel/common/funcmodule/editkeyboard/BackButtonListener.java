/*
 * Click-listener type taken by EditPanelView.setBackButtonListener for the back key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface BackButtonListener extends View.OnClickListener {
}
