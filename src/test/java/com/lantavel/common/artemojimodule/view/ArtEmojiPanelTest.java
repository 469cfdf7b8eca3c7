/*
 * Robolectric tests that drive the art emoji panel through the KeyboardHost harness and check what
 * reaches the editor, the recents file and the started activities. The first test opens the panel
 * from the menu, switches pages, taps an emoji, and then checks three things in order: the
 * committed text, the file that stop() writes, and the recent page after start(). The second test
 * starts the local content server so that a poster item joins the panel's items, finds the visible
 * poster page, and checks that its cover opens a store page. Each page change is followed by
 * idle() so that the pages are laid out before they are searched.
 */
package com.lantavel.common.artemojimodule.view;

import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.android.inputmethod.latin.KeyboardHost.findText;
import static com.android.inputmethod.latin.KeyboardHost.idle;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.inputmethod.latin.KeyboardHost;
import com.lantavel.common.uimodule.coolviewpager.CoolViewPager;
import com.privirix.theme.whiteblue.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.lantavel.stubs.ContentServer;
import android.content.Intent;

/** The art emoji panel, opened from the keyboard's menu: pages of built-in packages; a tap commits the emoji and puts it first in the recents. */
@RunWith(RobolectricTestRunner.class)
public class ArtEmojiPanelTest {

    @Test
    public void artEmojiPanel() throws Exception {
        KeyboardHost host = KeyboardHost.start();
        ArtEmojiPanel panel = host.openFromMenu("Art emoji", ArtEmojiPanel.class);
        idle();

        CoolViewPager pager = (CoolViewPager) panel.findViewById(R.id.art_emoji_panel_pager);
        // The pager opens on item 1, the first built-in package, which leaves item 0 for the
        // recents.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(findText(panel, "Faces") != null);
        // Without smooth scrolling the switch takes effect at once, and idle() then lays out page
        // 2 before its text is searched.
        pager.setCurrentItem(2, false);
        idle();
        ((View) findText(pager, "*<3*").getParent()).performClick();
        assertEquals("*<3*", host.text());

        // The file is read only after stop(), and its first line holds the most recent emoji.
        panel.stop();
        File recent = new File(host.activity.getFilesDir(), "art_emoji_recent");
        assertEquals("*<3*", Files.readAllLines(recent.toPath()).get(0));

        // Started again, the recent page shows it.
        panel.start();
        idle();
        // Page 0 is the recent page, rebuilt by start() from the saved file.
        pager.setCurrentItem(0, false);
        idle();
        assertTrue(findText(pager, "*<3*") != null);
    }

    @Test
    public void posterFromPageTwoOpensItsStorePage() throws Exception {
        ContentServer.start();
        KeyboardHost host = KeyboardHost.start();
        ArtEmojiPanel panel = host.openFromMenu("Art emoji", ArtEmojiPanel.class);
        // Polls until the server's poster item has arrived; four items means recent, Faces, the
        // poster and Hearts.
        waitFor(() -> panel.items.size() >= 4);
        // Recent, Faces, the poster, then Hearts.
        assertEquals("Art Pro", panel.items.get(2).posterAds.title);
        CoolViewPager pager = (CoolViewPager) panel.findViewById(R.id.art_emoji_panel_pager);
        pager.setCurrentItem(2, false);
        idle();
        // The pager keeps several pages as children; only the page whose poster container is
        // visible is the poster page. If none is visible, cover stays null and the click at the
        // end fails the test.
        View cover = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.art_emoji_page_poster_container);
            if (page.getVisibility() == View.VISIBLE) {
                cover = pager.getChildAt(i).findViewById(R.id.art_emoji_page_poster_cover);
            }
        }
        cover.performClick();
        // The cover tap must start an activity whose data names the store page of the pro package;
        // the assertion message prints that data.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("details?id=com.lantavel.art.pro"));
    }
}
