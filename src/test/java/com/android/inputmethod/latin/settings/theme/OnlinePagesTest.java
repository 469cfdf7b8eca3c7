/*
 * Drives the theme store's launcher screen through StoreHost, against the local content server
 * that the rule starts, and checks what taps on its online pages do. Each test opens the store
 * past its splash and moves to a page. It then waits until the page's list has filled from the
 * server, taps a cell found by its title, and checks the dialog, the saved setting or the store
 * intent that follows. Packages are marked installed through KeyboardHost.install before the store
 * opens, which is what separates a tap that applies from a tap that sends the user to the store.
 */
package com.android.inputmethod.latin.settings.theme;

import static com.android.inputmethod.latin.KeyboardHost.install;
import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static com.android.inputmethod.latin.settings.theme.StoreHost.cover;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lantavel.barley.common.ThemeSettings;
import com.lantavel.common.remotemodule.ui.themestyle.CompatListView;
import com.lantavel.stubs.ContentServer;
import com.privirix.theme.whiteblue.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The online pages of the theme store, from the launcher, filled by the local content server. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePagesTest {
    /**
     * Before each test the rule starts the content server, and after it the rule ends every screen
     * that StoreHost.start built, so no screen from one test is still alive in the next.
     */
    @Rule
    public final TestRule server = StoreHost.rule();

    @Test
    public void onlineThemesPageAppliesInstalledThemeAndOpensTheStoreForOthers() throws Exception {
        // Red Rose is installed and Blue Sky is not, and that splits the two taps below: one
        // applies the theme in place, the other starts a store intent for its package.
        install("com.lantavel.themestudio.redrose");
        NewThemeActivity activity = StoreHost.open();
        CompatListView list = StoreHost.pageList(activity, R.id.online_theme_fragment);
        // The list fills from worker threads, so waitFor polls until all 20 themes have arrived;
        // getThemeCount counts themes, not rows, because cells sit two to a row.
        waitFor(() -> list.getThemeCount() == 20);

        cover(list, "Red Rose").performClick();
        assertEquals("com.lantavel.themestudio.redrose", ThemeSettings.getThemePackage(activity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        cover(list, "Blue Sky").performClick();
        // getNextStartedActivity hands back and removes an intent the application recorded as
        // started; the Red Rose tap only showed a dialog, so this is the Blue Sky one, and its
        // message prints the data string if the package id is missing.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.lantavel.themestudio.bluesky"));
    }

    @Test
    public void stickerPageMarksInstalledStickerAndPreviewsIt() throws Exception {
        // Dogs is installed and Cats is not, so their rows differ in the download button: GONE for
        // Dogs, VISIBLE for Cats.
        install("com.lantavel.sticker.dogs");
        NewThemeActivity activity = StoreHost.open();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.content_pager);
        // The test treats pager index 3 as the sticker page; the 200 ms idle lets the page build
        // its list before more_app_list is looked up.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ListView list = activity.findViewById(R.id.more_app_list);
        waitFor(() -> list.getAdapter().getCount() == 4);
        // row first lays the list out on a 480x3000 area, so both rows exist as children before
        // they are searched by title.
        View dogs = StoreHost.row(list, R.id.more_app_btn_title, "Dogs");
        View cats = StoreHost.row(list, R.id.more_app_btn_title, "Cats");
        assertEquals(View.GONE, dogs.findViewById(R.id.more_app_download_btn).getVisibility());
        assertEquals(View.VISIBLE, cats.findViewById(R.id.more_app_download_btn).getVisibility());
        // Tapping the installed sticker's pressed view shows a preview dialog instead of starting
        // the store.
        dogs.findViewById(R.id.more_app_emoji_plugin_pressed_view).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        cats.findViewById(R.id.more_app_download_btn).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.lantavel.sticker.cats"));
    }

    @Test
    public void wallpapersPageAppliesACachedWallpaperWithItsKeyTextColour() throws Exception {
        // ThemeSettings is a process singleton: drop the one an earlier test made with its preferences
        ReflectionHelpers.setStaticField(ThemeSettings.class, "instance", null);
        NewThemeActivity activity = StoreHost.open();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.content_pager);
        // The test treats index 6 as the wallpaper page; pageList then waits until
        // wall_paper_fragment is laid out with its remote_online_list_view inside.
        pager.setCurrentItem(6);
        CompatListView list = StoreHost.pageList(activity, R.id.wall_paper_fragment);
        waitFor(() -> list.getThemeCount() == 6);
        String image = ContentServer.baseUrl() + "/img/wallpaper2.png";
        // This waits until the image loader has a cached file for the wallpaper, because the
        // assertion below compares the stored wallpaper path with that cached path.
        waitFor(() -> com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper.getCachedFilePath(image) != null);

        cover(list, "Light Sand").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The file named by WALL_PAPER_BG_FILE holds the path of the applied wallpaper, which must
        // equal the loader's cached copy; the key text colour is read next, with 0 as the fallback
        // if it was never written.
        assertEquals(com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper.getCachedFilePath(image),
                com.lantavel.barley.common.ThemeActivity.readContentFromFile(activity, NewThemeActivity.WALL_PAPER_BG_FILE));
        assertEquals(0xFF202020, android.preference.PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("pref_key_keyboard_key_text_color", 0));
    }
}
