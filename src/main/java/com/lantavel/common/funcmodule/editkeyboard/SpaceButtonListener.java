/*
 * Click-listener type taken by EditPanelView.setSpaceButton for the space key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface SpaceButtonListener extends View.OnClickListener {
}
