/*
 * Click-listener type taken by EditPanelView.setHomeButton for the home key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface HomeButtonListener extends View.OnClickListener {
}
