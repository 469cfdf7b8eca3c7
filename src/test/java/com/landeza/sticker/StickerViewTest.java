/*
 * Checks that the sticker pager, inflated from its layout into a plain activity, lays out at a
 * nonzero size and opens on the first pack page. The page helper builds page data from sticker
 * names, all in the app's own package with a png type.
 */
package com.landeza.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.privirix.theme.whiteblue.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sticker pager: a "Recent" page and one page per pack, shown at the size it is given. */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    /**
     * With no names it builds an empty page, as used here for "Recent".
     */
    static StickerPageData page(String title, String... names) {
        ArrayList<StickerData> stickers = new ArrayList<StickerData>();
        for (String name : names) {
            stickers.add(new StickerData("com.privirix.theme.whiteblue", name, "png"));
        }
        StickerPageData page = new StickerPageData();
        page.setContents(stickers, title, null);
        return page;
    }

    @Test
    public void stickerPager() {
        // Nothing in the keyboard starts the pager yet: it is shown in a plain activity.
        Activity activity = Robolectric.setupActivity(Activity.class);
        View layout = LayoutInflater.from(activity).inflate(R.layout.sticker_layout, null);
        activity.setContentView(layout);
        StickerView stickers = (StickerView) layout.findViewById(R.id.hev_sticker_view);
        ArrayList<StickerPageData> pages = new ArrayList<StickerPageData>();
        pages.add(page("Recent"));
        pages.add(page("Cats", "ic_loading", "ic_red_dot"));
        stickers.setEmojiPagerDataList(pages);
        // One 100 ms step on the main looper lets layout and the pager's setup run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(stickers.getWidth() > 0 && stickers.getHeight() > 0);
        // With a "Recent" page at 0 and one pack, the pager opens on position 1, the pack page.
        assertEquals(1, stickers.getCurrentItem());
        assertEquals(2, stickers.getAdapter().getCount());
    }
}
