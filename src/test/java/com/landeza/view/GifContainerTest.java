/*
 * Checks the GIF panel opened from the keyboard's menu against a local content server. Category
 * tiles come from the server's tags list, a tile's click fills the GIF grid through its search,
 * and a pull past the last row loads more. A GIF is committed only once its file is in the image
 * pipeline's disk cache; if the tags list cannot be fetched, built-in categories are shown
 * instead.
 */
package com.landeza.view;

import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.inputmethod.latin.KeyboardHost;
import com.facebook.cache.common.WriterCallbacks;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.landeza.model.GifData;
import com.landeza.model.StickerGroup;
import com.lantavel.stubs.ContentServer;
import com.privirix.theme.whiteblue.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The GIF panel, opened from the keyboard's menu: category tiles from the tags list, a tile's GIF search, load more, a cached GIF committed. */
@RunWith(RobolectricTestRunner.class)
public class GifContainerTest {

    @Test
    public void gifPanel() throws Exception {
        String server = ContentServer.start();
        KeyboardHost editor = KeyboardHost.start();
        GifContainer panel = editor.openFromMenu("GIF", GifContainer.class);
        final GifCategoriesGridView tiles = (GifCategoriesGridView) panel.findViewById(R.id.gif_categories_grid_view);
        // Waits until all three tiles exist and the last one's uris are filled, so every tile's
        // search has returned.
        waitFor(() -> tiles.getCount() == 3 && ((StickerGroup) tiles.getItemAtPosition(2)).uris != null);
        assertEquals("Love", ((StickerGroup) tiles.getItemAtPosition(0)).name);

        // Clicking the first tile fills the GIF grid and labels the panel with the tile's name.
        tiles.performItemClick(tiles.getChildAt(0), 0, 0);
        final GifGridView gifs = (GifGridView) panel.findViewById(R.id.gif_grid_view);
        waitFor(() -> gifs.getCount() == 2);
        assertEquals("Love", ((TextView) panel.findViewById(R.id.gif_category_flag)).getText().toString());
        String first = server + "/img/gif1.gif";
        assertEquals(first, ((GifData) gifs.getItemAtPosition(0)).url);

        // Not yet in the image cache: the panel says so and commits nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        gifs.getChildAt(0).performClick();
        // With no cached file, the tap only shows the gif_null toast and the editor stays empty.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gif_null), ShadowToast.getTextOfLatestToast());
        assertEquals("", editor.text());

        // Once its file is in the cache, a tap commits the GIF.
        ImagePipelineFactory.getInstance().getMainDiskStorageCache().insert(
                DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse(first)).build()),
                WriterCallbacks.from(new byte[] {'G', 'I', 'F'}));
        gifs.getChildAt(0).performClick();
        assertEquals(first, editor.text());
    }

    @Test
    public void pullAtTheEndLoadsTheNext25() throws Exception {
        String server = ContentServer.start();
        GifContainer panel = KeyboardHost.start().openFromMenu("GIF", GifContainer.class);
        final GifCategoriesGridView tiles = (GifCategoriesGridView) panel.findViewById(R.id.gif_categories_grid_view);
        // Tile 1's uris being filled means its search has returned.
        waitFor(() -> tiles.getCount() == 3 && ((StickerGroup) tiles.getItemAtPosition(1)).uris != null);
        tiles.performItemClick(tiles.getChildAt(1), 1, 1);
        final GifGridView gifs = (GifGridView) panel.findViewById(R.id.gif_grid_view);
        waitFor(() -> gifs.getCount() == 25);
        // Moves the grid to its last item, so the pull below starts at the end of the list.
        gifs.setSelection(24);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // A pull up past the last row asks for the next page: "Dog" has 26 GIFs.
        View pull = panel.findViewById(R.id.gif_swipe_refresh_widget);
        long now = SystemClock.uptimeMillis();
        // Down at y 400, a move to 200 and up at 100 make a 300 pixel upward drag on the refresh
        // widget.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // After the pull the grid holds 26 items; the first and last are checked against the
        // server's URLs.
        waitFor(() -> gifs.getCount() == 26);
        assertEquals(server + "/img/gif2.gif", ((GifData) gifs.getItemAtPosition(0)).url);
        assertEquals(server + "/img/gif30.gif", ((GifData) gifs.getItemAtPosition(25)).url);
    }

    @Test
    public void tagsListFailsGivesBuiltInCategories() throws Exception {
        ContentServer.start();
        // Stopped at once, so fetching the tags list fails.
        ContentServer.stop();
        GifContainer panel = KeyboardHost.start().openFromMenu("GIF", GifContainer.class);
        final GifCategoriesGridView tiles = (GifCategoriesGridView) panel.findViewById(R.id.gif_categories_grid_view);
        // The failure falls back to 28 built-in categories, starting with "Valentine's Day".
        waitFor(() -> tiles.getCount() == 28);
        assertEquals("Valentine's Day", ((StickerGroup) tiles.getItemAtPosition(0)).name);
    }
}
