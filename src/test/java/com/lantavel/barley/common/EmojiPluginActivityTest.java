package com.lantavel.barley.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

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

/** The emoji plugin screen: the plugins of the content server; installed ones apply, others open the store. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPluginActivityTest {
    private ActivityController<EmojiPluginActivity> controller;

    @Before
    public void startServer() {
        ShadowChoreographer.setPaused(true);
        ContentServer.start();
    }

    @After
    public void close() {
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static View cover(CompatListView list, String title) {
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

    @Test
    public void emojiPluginScreenAppliesInstalledPluginAndOpensStoreForOthers() throws Exception {
        PackageInfo round = new PackageInfo();
        round.packageName = "com.emojiplugin.round";
        round.applicationInfo = new ApplicationInfo();
        round.applicationInfo.packageName = round.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(round);

        controller = Robolectric.buildActivity(EmojiPluginActivity.class).setup().visible();
        EmojiPluginActivity activity = controller.get();
        CompatListView list = activity.findViewById(R.id.remote_online_list_view);
        waitFor(() -> list.getThemeCount() == 4);

        cover(list, "Round Emoji").performClick();
        assertEquals("com.emojiplugin.round", ThemeSettings.getCurrentTheme(activity));

        cover(list, "Twemoji").performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.emojiplugin.twemoji"));

        // the back arrow closes the screen
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
