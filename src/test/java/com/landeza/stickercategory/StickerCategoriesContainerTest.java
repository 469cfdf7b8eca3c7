/*
 * Checks the sticker panel opened from the keyboard's menu against a local content server: two
 * pack tiles followed by four GIF category tiles. A pack tile opens a store page by package name,
 * and a category tile lists its GIFs, whose tap commits the GIF's URL into the editor. A second
 * test checks that a reply for another URL, handed to the panel, leaves the tile list empty.
 */
package com.landeza.stickercategory;

import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.android.inputmethod.latin.KeyboardHost;
import com.landeza.model.StickerTabData;
import com.lantavel.stubs.ContentServer;
import com.privirix.theme.whiteblue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sticker panel, opened from the keyboard's menu: packs and GIF categories; a pack not installed opens its store page; a GIF is committed. */
@RunWith(RobolectricTestRunner.class)
public class StickerCategoriesContainerTest {

    @Test
    public void stickerPanel() throws Exception {
        // The returned base URL is used to build the expected committed GIF URL.
        String server = ContentServer.start();
        KeyboardHost editor = KeyboardHost.start();
        StickerCategoriesContainer panel = editor.openFromMenu("Stickers", StickerCategoriesContainer.class);
        final StickerCategoriesGridView tiles = (StickerCategoriesGridView) panel.findViewById(R.id.gif_categories_grid_view);
        // Two packs, then four GIF categories, whose "Cats" search found one GIF.
        waitFor(() -> tiles.getChildCount() == 6 && ((StickerTabData) tiles.pagerDatas.get(2)).items.size() == 1);
        StickerTabData pack = (StickerTabData) tiles.pagerDatas.get(0);
        // The first tile is the cats sticker pack with type 3.
        assertEquals(3, pack.type);
        assertEquals("com.lantavel.sticker.cats", pack.packKey);

        tiles.getChildAt(0).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The pack is not installed, so the click opens a page whose data names the pack.
        assertTrue(store.getDataString().contains("com.lantavel.sticker.cats"));

        // Position 2 is the first GIF category, whose search found one GIF.
        tiles.getChildAt(2).performClick();
        final GridView stickers = (GridView) panel.findViewById(R.id.gif_grid_view);
        waitFor(() -> stickers.getChildCount() == 1);
        stickers.getChildAt(0).performClick();
        // The tap commits the GIF's URL as text, built from the server's base URL.
        assertEquals(server + "/img/gif2.gif", editor.text());
    }

    @Test
    public void otherRepliesBeforeTheListsChangeNothing() throws Exception {
        ContentServer.start();
        // Stopped right after starting, so the panel's own requests get no reply.
        ContentServer.stop();
        StickerCategoriesContainer panel = KeyboardHost.start().openFromMenu("Stickers", StickerCategoriesContainer.class);
        // The cache hands every reply to every listener, the GIF panel's too.
        panel.onResponse("http://api.giphy.com/v1/gifs/trending", new org.json.JSONObject("{\"data\":[]}"));
        StickerCategoriesGridView tiles = (StickerCategoriesGridView) panel.findViewById(R.id.gif_categories_grid_view);
        // The unrelated reply adds no tiles, so the grid stays empty.
        assertEquals(0, tiles.getAdapter().getCount());
    }
}
