/*
 * Tests the cursor-editing panel through the KeyboardHost harness. The test commits "hello world"
 * and opens the panel from the toolbar, then presses its keys one after another. Each step depends
 * on the state the previous one left in the editor and the clipboard: home, end and left, then
 * select all, copy, cut, paste twice and delete.
 */
package com.lantavel.common.funcmodule.editkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.android.inputmethod.latin.KeyboardHost.idle;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.android.inputmethod.latin.KeyboardHost;
import com.privirix.theme.whiteblue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The edit (cursor) panel, opened from the keyboard's toolbar: its keys move the cursor and select, copy, cut, paste and delete in the editor. */
@RunWith(RobolectricTestRunner.class)
public class EditPanelViewTest {

    @Test
    public void editPanel() throws Exception {
        KeyboardHost editor = KeyboardHost.start();
        // Eleven characters, so the end of the text is offset 11.
        editor.ime.getCurrentInputConnection().commitText("hello world", 1);
        editor.tap(R.id.tool_bar_edit);
        View panel = KeyboardHost.findInWindows(EditPanelView.class, 0);

        panel.findViewById(R.id.key_home).performClick();
        idle();
        assertEquals(0, editor.editText.getSelectionStart());
        panel.findViewById(R.id.key_end).performClick();
        idle();
        assertEquals(11, editor.editText.getSelectionStart());
        panel.findViewById(R.id.key_left).performClick();
        idle();
        assertTrue(editor.editText.getSelectionStart() < 11);

        // Select all comes first so that copy takes the whole text.
        panel.findViewById(R.id.key_all).performClick();
        panel.findViewById(R.id.key_copy).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) editor.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello world", clipboard.getText().toString());

        // The selection from select all is still active, so cut removes everything.
        panel.findViewById(R.id.key_cut).performClick();
        idle();
        assertEquals("", editor.text());

        // Each paste inserts the clipboard's "hello world" at the cursor, so two pastes give the
        // text twice in a row.
        panel.findViewById(R.id.key_paste).performClick();
        panel.findViewById(R.id.key_paste).performClick();
        idle();
        assertEquals("hello worldhello world", editor.text());

        // Delete removes the one character before the cursor, the final "d".
        panel.findViewById(R.id.key_delet).performClick();
        idle();
        assertEquals("hello worldhello worl", editor.text());
    }
}
