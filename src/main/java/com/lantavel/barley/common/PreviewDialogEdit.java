package com.lantavel.barley.common;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The text field of the keyboard preview dialog. While the keyboard is up it receives the back
 * key before the dialog does, so it closes the linked dialog itself; with no dialog linked the
 * key is handled as usual.
 */
public class PreviewDialogEdit extends EditText {
    private Dialog dialog = null;

    public PreviewDialogEdit(Context context) {
        super(context);
    }

    public PreviewDialogEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewDialogEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Links the dialog that the back key closes; null unlinks it.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
