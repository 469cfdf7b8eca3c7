/*
 * Click-listener type taken by EditPanelView.setCopyButton for the copy key.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import android.view.View;

public interface CopyButtonListener extends View.OnClickListener {
}
