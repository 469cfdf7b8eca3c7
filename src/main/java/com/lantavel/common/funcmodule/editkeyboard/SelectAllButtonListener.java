/*
 * Click-listener type taken by EditPanelView.setSelectAllButton for the select-all key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface SelectAllButtonListener extends View.OnClickListener {
}
