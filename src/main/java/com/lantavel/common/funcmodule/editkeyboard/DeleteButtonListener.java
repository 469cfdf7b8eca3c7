/*
 * Click-listener type taken by EditPanelView.setDeleteButton for the delete key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface DeleteButtonListener extends View.OnClickListener {
}
