package com.android.inputmethod.keyboard;

import android.view.inputmethod.EditorInfo;

/**
 * Which keyboard a Keyboard is: its element (alphabet, shifted, symbols, phone, number ...) for
 * the editor it serves.
 */
public final class KeyboardId {
    public final int mElementId;
    public final EditorInfo mEditorInfo;

    public KeyboardId(final int elementId, final EditorInfo editorInfo) {
        mElementId = elementId;
        mEditorInfo = editorInfo;
    }

    /** The editor's action for the enter key; none when the editor asks for no enter action. */
    public int imeAction() {
        final int options = mEditorInfo.imeOptions;
        if ((options & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            return EditorInfo.IME_ACTION_NONE;
        }
        return options & EditorInfo.IME_MASK_ACTION;
    }
}
