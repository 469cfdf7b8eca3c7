package com.lantavel.common.yantextmodule.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantavel.common.funcmodule.TestEditor;
import com.lantavel.common.uimodule.coolviewpager.CoolViewPager;
import com.privirix.theme.whiteblue.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.lantavel.stubs.ContentServer;

/** The kaomoji panel: pages of built-in groups; a tap commits the text and puts it first in the history. */
@RunWith(RobolectricTestRunner.class)
public class YanTextPanelTest {

    static YanTextPanel openPanel(final TestEditor editor, int list, String category) {
        View container = LayoutInflater.from(editor.activity).inflate(R.layout.menu_yantext_container, null);
        YanTextPanel panel = (YanTextPanel) container.findViewById(R.id.panel_container);
        panel.init(480, list, category, "yantext", "yan_text", 40f);
        panel.setYanTextPanelListener(new YanTextPanelListener() {
            @Override
            public void requestCloseContainer() {
            }

            @Override
            public void itemOnClickListener(String text) {
                editor.getCurrentInputConnection().commitText(text, 1);
            }
        });
        editor.show(container);
        panel.attach();
        idle();
        return panel;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void kaomojiPanel() throws Exception {
        TestEditor editor = TestEditor.open();
        YanTextPanel panel = openPanel(editor, R.array.yantext_internal_list, "com.lantavel.yantext");
        CoolViewPager pager = (CoolViewPager) panel.findViewById(R.id.yantext_pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(findText(panel, "Happy") != null);

        findText(pager, "(^o^)").performClick();
        assertEquals("(^o^)", editor.text());

        panel.detach();
        File history = new File(editor.activity.getFilesDir(), ".com.lantavel.yantext");
        assertEquals("(^o^)", Files.readAllLines(history.toPath()).get(0));

        // Opened again, the history is the first page.
        panel.attach();
        idle();
        pager.setCurrentItem(0, false);
        idle();
        assertTrue(findText(pager, "(^o^)") != null);
    }

    @Test
    public void posterFromPageTwoOpensItsStorePage() throws Exception {
        ContentServer.start();
        TestEditor editor = TestEditor.open();
        YanTextPanel panel = openPanel(editor, R.array.yantext_internal_list, "com.lantavel.yantext");
        long end = System.nanoTime() + 10_000_000_000L;
        while (panel.items.size() < 5 && System.nanoTime() < end) {
            Thread.sleep(20);
            idle();
        }
        // History, Happy, the poster, then the other groups.
        assertEquals("Faces Pro", ((com.lantavel.common.yantextmodule.data.YanTextItem) panel.items.get(2)).poster.title);
        CoolViewPager pager = (CoolViewPager) panel.findViewById(R.id.yantext_pager);
        pager.setCurrentItem(2, false);
        idle();
        View cover = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View pageCover = pager.getChildAt(i).findViewById(R.id.yantext_page_poster_cover);
            if (pageCover.getTag() != null) {
                cover = pageCover;
            }
        }
        cover.performClick();
        android.content.Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("details?id=com.lantavel.faces.pro"));
    }
}
