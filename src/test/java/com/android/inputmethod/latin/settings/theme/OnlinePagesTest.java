package com.android.inputmethod.latin.settings.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lantavel.barley.common.ThemeSettings;
import com.lantavel.common.remotemodule.ui.themestyle.CompatListView;
import com.lantavel.stubs.ContentServer;
import com.privirix.theme.whiteblue.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The online pages of the theme store, from the launcher, filled by the local content server. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePagesTest {
    private ActivityController<NewThemeActivity> controller;

    @Before
    public void startServer() {
        ShadowChoreographer.setPaused(true);
        ContentServer.start();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static View cover(ListView list, String title) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t1 = row.findViewById(R.id.remote_compat_theme_list_title);
            TextView t2 = row.findViewById(R.id.remote_theme_list_title2);
            if (t1 != null && title.contentEquals(t1.getText())) return row.findViewById(R.id.remote_compat_theme_cover);
            if (t2 != null && title.contentEquals(t2.getText())) return row.findViewById(R.id.remote_compat_theme_cover2);
        }
        throw new AssertionError("no cell " + title);
    }

    private NewThemeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewThemeActivity.class)
                .putExtra(NewThemeActivity.KEY_NEED_SHOW_SPLASH, false);
        controller = Robolectric.buildActivity(NewThemeActivity.class, intent).setup().visible();
        return controller.get();
    }

    @Test
    public void onlineThemesPageAppliesInstalledThemeAndOpensTheStoreForOthers() throws Exception {
        install("com.lantavel.themestudio.redrose");
        NewThemeActivity activity = open();
        waitFor(() -> activity.findViewById(R.id.online_theme_fragment) != null
                && activity.findViewById(R.id.online_theme_fragment).findViewById(R.id.remote_online_list_view) != null);
        CompatListView list = activity.findViewById(R.id.online_theme_fragment).findViewById(R.id.remote_online_list_view);
        waitFor(() -> list.getThemeCount() == 20);

        cover(list, "Red Rose").performClick();
        assertEquals("com.lantavel.themestudio.redrose", ThemeSettings.getThemePackage(activity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        cover(list, "Blue Sky").performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.lantavel.themestudio.bluesky"));
    }

    @Test
    public void stickerPageMarksInstalledStickerAndPreviewsIt() throws Exception {
        install("com.lantavel.sticker.dogs");
        NewThemeActivity activity = open();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.content_pager);
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ListView list = activity.findViewById(R.id.more_app_list);
        waitFor(() -> list.getAdapter().getCount() == 4);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        View dogs = null, cats = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            CharSequence t = ((TextView) list.getChildAt(i).findViewById(R.id.more_app_btn_title)).getText();
            if ("Dogs".contentEquals(t)) dogs = list.getChildAt(i);
            if ("Cats".contentEquals(t)) cats = list.getChildAt(i);
        }
        assertEquals(View.GONE, dogs.findViewById(R.id.more_app_download_btn).getVisibility());
        dogs.findViewById(R.id.more_app_emoji_plugin_pressed_view).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        cats.findViewById(R.id.more_app_download_btn).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.lantavel.sticker.cats"));
    }

    @Test
    public void wallpapersPageAppliesACachedWallpaperWithItsKeyTextColour() throws Exception {
        // ThemeSettings is a process singleton: drop the one an earlier test made with its preferences
        java.lang.reflect.Field instance = ThemeSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        NewThemeActivity activity = open();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.content_pager);
        pager.setCurrentItem(6);
        waitFor(() -> activity.findViewById(R.id.wall_paper_fragment) != null
                && activity.findViewById(R.id.wall_paper_fragment).findViewById(R.id.remote_online_list_view) != null);
        CompatListView list = activity.findViewById(R.id.wall_paper_fragment).findViewById(R.id.remote_online_list_view);
        waitFor(() -> list.getThemeCount() == 6);
        String image = ContentServer.baseUrl() + "/img/wallpaper2.png";
        waitFor(() -> com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper.getCachedFilePath(image) != null);

        cover(list, "Light Sand").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper.getCachedFilePath(image),
                com.lantavel.barley.common.ThemeActivity.readContentFromFile(activity, NewThemeActivity.WALL_PAPER_BG_FILE));
        assertEquals(0xFF202020, android.preference.PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt("pref_key_keyboard_key_text_color", 0));
    }
}
