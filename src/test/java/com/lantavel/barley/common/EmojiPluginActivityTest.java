/*
 * Tests the emoji plugin screen reached from the store drawer, with the StoreHost rule serving
 * list answers. The first test installs one plugin package and opens the screen from the intent
 * the drawer click started. It waits for four entries, then checks which cells show the download
 * mark and that tapping the installed plugin makes it the current theme with a dialog. It also
 * checks that tapping a missing plugin starts a store intent naming its id and that the toolbar's
 * image button finishes the activity. The second test feeds the screen an empty JSON answer and
 * checks the four entries stay.
 */
package com.lantavel.barley.common;

import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static com.android.inputmethod.latin.settings.theme.StoreHost.cover;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.settings.theme.StoreHost;
import com.lantavel.common.remotemodule.core.url.ListUrls;
import com.lantavel.common.remotemodule.ui.themestyle.CompatListView;
import com.privirix.theme.whiteblue.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The emoji plugin screen, from the store's drawer: the default and the server's plugins; installed ones apply, others open the store. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPluginActivityTest {
    @Rule
    public final TestRule server = StoreHost.rule();

    /** Whether the cell titled title shows the download mark of a plugin not installed. */
    private static boolean showsDownloadMark(ListView list, String title) {
        // StoreHost.cell finds the view for the two mark ids in the titled cell; only VISIBLE
        // counts as showing the mark, so GONE and INVISIBLE both read as no mark.
        return StoreHost.cell(list, title, R.id.remote_compat_theme_list_downloaded,
                R.id.remote_compat_theme_list_downloaded2).getVisibility() == View.VISIBLE;
    }

    @Test
    public void emojiPluginScreenAppliesInstalledPluginAndOpensStoreForOthers() throws Exception {
        KeyboardHost.install("com.emojiplugin.round");
        // the drawer's second entry opens the emoji plugins screen
        ListView drawer = StoreHost.open().findViewById(R.id.drawer_item_list_view);
        // Position 1 with id 1 is the second drawer entry; a freshly built adapter view is passed
        // as the clicked view.
        drawer.performItemClick(drawer.getAdapter().getView(1, null, drawer), 1, 1);
        // The drawer click starts the screen through the application, so its intent is taken from
        // the application shadow and used to start the activity under test.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EmojiPluginActivity activity = StoreHost.start(EmojiPluginActivity.class, next);
        CompatListView list = activity.findViewById(R.id.remote_online_list_view);
        // No cell is looked up until the list holds four themes.
        waitFor(() -> list.getThemeCount() == 4);

        cover(list, "Default");
        assertFalse(showsDownloadMark(list, "Round Emoji"));
        assertTrue(showsDownloadMark(list, "Twemoji"));
        cover(list, "Round Emoji").performClick();
        // Applying an installed plugin stores its package name as the current theme and shows a
        // dialog.
        assertEquals("com.emojiplugin.round", ThemeSettings.getCurrentTheme(activity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        cover(list, "Twemoji").performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The store intent's data must hold id= followed by the missing plugin's package; the data
        // string doubles as the failure message.
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.emojiplugin.twemoji"));

        // the back arrow closes the screen
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation button has no id here, so every ImageButton child of the toolbar is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyAnswerKeepsThePluginsShown() throws Exception {
        EmojiPluginActivity activity = StoreHost.start(EmojiPluginActivity.class, null);
        CompatListView list = activity.findViewById(R.id.remote_online_list_view);
        waitFor(() -> list.getThemeCount() == 4);
        // The empty object goes straight to the activity's response listener for the app's ads
        // URL, as if the server had answered with nothing.
        activity.themeContent.onResponse(ListUrls.adsUrlForApp("emojiplugin"), new JSONObject());
        // Lets work posted by the response run before the count is read.
        KeyboardHost.idle();
        assertEquals(4, list.getThemeCount());
    }
}
