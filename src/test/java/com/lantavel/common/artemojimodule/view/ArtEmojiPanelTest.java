package com.lantavel.common.artemojimodule.view;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.lantavel.stubs.ContentServer;
import android.content.Intent;

/** The art emoji panel: pages of built-in packages; a tap commits the emoji and puts it first in the recents. */
@RunWith(RobolectricTestRunner.class)
public class ArtEmojiPanelTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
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
    public void artEmojiPanel() throws Exception {
        TestEditor editor = TestEditor.open();
        View container = LayoutInflater.from(editor.activity).inflate(R.layout.menu_artemoji_container, null);
        ArtEmojiPanel panel = (ArtEmojiPanel) container.findViewById(R.id.panel_container);
        panel.setInputService(editor);
        panel.setAppId("artemoji");
        editor.show(container);
        panel.start();
        idle();

        CoolViewPager pager = (CoolViewPager) panel.findViewById(R.id.art_emoji_panel_pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(findText(panel, "Faces") != null);
        pager.setCurrentItem(2, false);
        idle();
        ((View) findText(pager, "*<3*").getParent()).performClick();
        assertEquals("*<3*", editor.text());

        panel.stop();
        File recent = new File(editor.activity.getFilesDir(), "art_emoji_recent");
        assertEquals("*<3*", Files.readAllLines(recent.toPath()).get(0));

        // Started again, the recent page shows it.
        panel.start();
        idle();
        pager.setCurrentItem(0, false);
        idle();
        assertTrue(findText(pager, "*<3*") != null);
    }

    @Test
    public void posterFromPageTwoOpensItsStorePage() throws Exception {
        ContentServer.start();
        TestEditor editor = TestEditor.open();
        View container = LayoutInflater.from(editor.activity).inflate(R.layout.menu_artemoji_container, null);
        ArtEmojiPanel panel = (ArtEmojiPanel) container.findViewById(R.id.panel_container);
        panel.setInputService(editor);
        panel.setAppId("artemoji");
        editor.show(container);
        panel.start();
        long end = System.nanoTime() + 10_000_000_000L;
        while (panel.items.size() < 4 && System.nanoTime() < end) {
            Thread.sleep(20);
            idle();
        }
        // Recent, Faces, the poster, then Hearts.
        assertEquals("Art Pro", panel.items.get(2).posterAds.title);
        CoolViewPager pager = (CoolViewPager) panel.findViewById(R.id.art_emoji_panel_pager);
        pager.setCurrentItem(2, false);
        idle();
        View cover = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.art_emoji_page_poster_container);
            if (page.getVisibility() == View.VISIBLE) {
                cover = pager.getChildAt(i).findViewById(R.id.art_emoji_page_poster_cover);
            }
        }
        cover.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("details?id=com.lantavel.art.pro"));
    }
}
