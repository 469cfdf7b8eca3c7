package com.lantavel.common.funcmodule.editkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.lantavel.common.funcmodule.TestEditor;
import com.privirix.theme.whiteblue.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The edit (cursor) panel: its keys move the cursor and select, copy, cut, paste and delete in the editor. */
@RunWith(RobolectricTestRunner.class)
public class EditPanelViewTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void editPanel() {
        TestEditor editor = TestEditor.open();
        View panel = editor.show(LayoutInflater.from(editor.activity).inflate(R.layout.tool_bar_cursor_panel, null));
        EditPanelView edit = (EditPanelView) panel.findViewById(R.id.edit_panel);
        edit.setInputService(editor);
        editor.getCurrentInputConnection().commitText("hello world", 1);

        panel.findViewById(R.id.key_home).performClick();
        idle();
        assertEquals(0, editor.editText.getSelectionStart());
        panel.findViewById(R.id.key_end).performClick();
        idle();
        assertEquals(11, editor.editText.getSelectionStart());
        panel.findViewById(R.id.key_left).performClick();
        idle();
        assertTrue(editor.editText.getSelectionStart() < 11);

        panel.findViewById(R.id.key_all).performClick();
        panel.findViewById(R.id.key_copy).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) editor.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello world", clipboard.getText().toString());

        panel.findViewById(R.id.key_cut).performClick();
        idle();
        assertEquals("", editor.text());

        panel.findViewById(R.id.key_paste).performClick();
        panel.findViewById(R.id.key_paste).performClick();
        idle();
        assertEquals("hello worldhello world", editor.text());

        panel.findViewById(R.id.key_delet).performClick();
        idle();
        assertEquals("hello worldhello worl", editor.text());
    }
}
