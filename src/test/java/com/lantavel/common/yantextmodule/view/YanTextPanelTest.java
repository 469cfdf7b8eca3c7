/*
 * Robolectric tests for the kaomoji panel and its history file, run through the KeyboardHost
 * harness. The tests open the panel from the menu, tap texts on group pages, and check three
 * things: the committed text, the history that detach() writes, and the history page after
 * attach(). Another test saves and reads back texts holding backslashes and line breaks. The
 * poster test uses the content server's extra items to check the poster's store link, each group's
 * own page, and the history order after the panel is closed and reopened. The helpers page and
 * texts find the shown page and collect its visible texts.
 */
package com.lantavel.common.yantextmodule.view;

import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.android.inputmethod.latin.KeyboardHost.findText;
import static com.android.inputmethod.latin.KeyboardHost.idle;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.inputmethod.latin.KeyboardHost;
import com.lantavel.common.uimodule.coolviewpager.CoolViewPager;
import com.privirix.theme.whiteblue.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.lantavel.stubs.ContentServer;

/** The kaomoji panel, opened from the keyboard's menu: pages of built-in groups; a tap commits the text and puts it first in the history. */
@RunWith(RobolectricTestRunner.class)
public class YanTextPanelTest {

    @Test
    public void kaomojiPanel() throws Exception {
        KeyboardHost host = KeyboardHost.start();
        YanTextPanel panel = host.openFromMenu("Kaomoji", YanTextPanel.class);
        CoolViewPager pager = (CoolViewPager) panel.findViewById(R.id.yantext_pager);
        // The pager opens on item 1, the Happy group, which leaves item 0 for the history.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(findText(panel, "Happy") != null);

        findText(pager, "(^o^)").performClick();
        assertEquals("(^o^)", host.text());

        // The history is written when the panel detaches, and its first line is the latest text.
        panel.detach();
        File history = new File(host.activity.getFilesDir(), ".com.lantavel.yantext");
        assertEquals("(^o^)", Files.readAllLines(history.toPath()).get(0));

        // Opened again, the history is the first page.
        panel.attach();
        idle();
        pager.setCurrentItem(0, false);
        idle();
        assertTrue(findText(pager, "(^o^)") != null);
    }

    @Test
    public void historyReadsBackBackslashesAndLineBreaks() throws Exception {
        // The first text holds a backslash followed by "n" and the second a real newline, so a
        // read-back can only be equal if the file format keeps the two apart.
        java.util.ArrayList<String> texts = new java.util.ArrayList<String>(java.util.Arrays.asList("\\n_(\u30c4)_/", "two\nlines"));
        String path = File.createTempFile("history", "").getPath();
        com.lantavel.common.yantextmodule.data.YanTextHistory.save(path, texts);
        assertEquals(texts, com.lantavel.common.yantextmodule.data.YanTextHistory.read(path));
    }

    /**
     * With the poster page among them (it opens its store page), each page shows its own group; "Recent" the texts
     * chosen, after closing and opening again.
     */
    @Test
    public void posterAndEachGroupOnItsOwnPage() throws Exception {
        ContentServer.start();
        KeyboardHost host = KeyboardHost.start();
        YanTextPanel panel = host.openFromMenu("Kaomoji", YanTextPanel.class);
        // Five or more items: history, Happy, the poster, and at least two further groups.
        waitFor(() -> panel.items.size() >= 5);
        // History, Happy, the poster, then the other groups.
        assertEquals("Faces Pro", ((com.lantavel.common.yantextmodule.data.YanTextItem) panel.items.get(2)).poster.title);
        CoolViewPager pager = (CoolViewPager) panel.findViewById(R.id.yantext_pager);
        page(pager, 2).findViewById(R.id.yantext_page_poster_cover).performClick();
        android.content.Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("details?id=com.lantavel.faces.pro"));

        // Taps "(^o^)" on Happy and then "(T_T)" on page 3, so the history's newest entry is
        // "(T_T)".
        View happy = page(pager, 1);
        assertEquals("(^_^)", texts(happy, new ArrayList<String>()).get(0));
        findText(happy, "(^o^)").performClick();
        View sad = page(pager, 3);
        assertEquals("(T_T)", texts(sad, new ArrayList<String>()).get(0));
        findText(sad, "(T_T)").performClick();

        // Closing the panel and reopening it from the menu gives a new panel that reloads the
        // history from its file.
        panel.findViewById(R.id.yantext_close_imageview).performClick();
        idle();
        YanTextPanel again = host.openFromMenu("Kaomoji", YanTextPanel.class);
        waitFor(() -> again.items.size() >= 5);
        CoolViewPager pager2 = (CoolViewPager) again.findViewById(R.id.yantext_pager);
        // The history page shows exactly these two visible texts, newest first.
        assertEquals(Arrays.asList("(T_T)", "(^o^)"), texts(page(pager2, 0), new ArrayList<String>()));
        // Page 3 still shows its own group, not the history.
        assertEquals("(T_T)", texts(page(pager2, 3), new ArrayList<String>()).get(0));
    }

    /** The page the pager shows at position. */
    private static View page(CoolViewPager pager, int position) {
        // After the switch and idle(), the shown page is the child whose left edge equals the
        // pager's scroll offset; other kept children sit at other offsets. Returns null if no
        // child matches.
        pager.setCurrentItem(position, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first over the views, it appends the text of each shown TextView in child order,
     * skipping hidden ones, and returns the same list it was given.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
