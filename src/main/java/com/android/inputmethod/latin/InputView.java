package com.android.inputmethod.latin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.android.inputmethod.toolbar.ToolBar;
import com.privirix.theme.whiteblue.R;

/**
 * Root of the keyboard's input area: the toolbar on top of the keyboard frame, which holds the
 * alphabet keyboard and the emoji palette.
 */
public class InputView extends LinearLayout {

    public InputView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolBar getToolBar() {
        return (ToolBar) findViewById(R.id.tool_bar);
    }

    /** Height of the keyboard frame under the toolbar, where the panels show. */
    public int getKeyboardHeight() {
        return getResources().getDimensionPixelSize(R.dimen.ime_keyboard_height);
    }

    /** Opens the art emoji panel over the toolbar and the keyboard frame. */
    public void openArtEmojiPanel() {
        final ToolBar toolBar = getToolBar();
        toolBar.openArtEmoji(toolBar, getKeyboardHeight());
    }

    /** Opens the kaomoji (yan text) panel over the toolbar and the keyboard frame. */
    public void openYanTextPanel() {
        final ToolBar toolBar = getToolBar();
        toolBar.openYanText(toolBar, getKeyboardHeight());
    }
}
