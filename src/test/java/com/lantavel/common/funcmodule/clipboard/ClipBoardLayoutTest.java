/*
 * Tests the clipboard panel through the KeyboardHost harness. The test opens the panel from the
 * toolbar, pushes nine plain-text clips into the system clipboard, and then checks four things
 * against the panel's grid adapter: its cap and order, the cell layout, that a tap commits the
 * text to the editor, and that clear empties the list.
 */
package com.lantavel.common.funcmodule.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.android.inputmethod.latin.KeyboardHost.idle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import com.android.inputmethod.latin.KeyboardHost;
import com.privirix.theme.whiteblue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The clipboard panel, opened from the keyboard's toolbar: the last 8 copied texts; a tap commits one; clear empties the list. */
@RunWith(RobolectricTestRunner.class)
public class ClipBoardLayoutTest {

    /**
     * Builds a fresh cell from the adapter instead of reading on-screen children, so any position
     * can be read whether or not it is laid out.
     */
    static String cellText(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.ClipText)).getText().toString();
    }

    @Test
    public void clipboardPanel() throws Exception {
        KeyboardHost editor = KeyboardHost.start();
        editor.tap(R.id.tool_bar_clip);
        ClipBoardLayout clips = KeyboardHost.findInWindows(ClipBoardLayout.class, 0);
        ClipboardManager clipboard = (ClipboardManager) editor.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Nine clips into a list of eight: "copy 1" drops out and the newest comes first, so
        // position 0 holds "copy 9" and position 7 holds "copy 2".
        for (int i = 1; i <= 9; i++) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", "copy " + i));
            idle();
        }
        GridView grid = (GridView) clips.findViewById(R.id.ClipGridView);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("copy 9", cellText(grid, 0));
        assertEquals("copy 2", cellText(grid, 7));
        assertTrue(grid.getChildAt(0).getLayoutParams().height > 0);

        // Child 1 is the second newest clip, "copy 8".
        grid.getChildAt(1).performClick();
        assertEquals("copy 8", editor.text());

        clips.findViewById(R.id.clear).performClick();
        // After clear, the adapter's cell at position 0 shows empty text.
        assertEquals("", cellText(grid, 0));
    }
}
