package com.android.inputmethod.latin.settings.moreapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;

/** The more-apps screen lists the suggested apps of the content server and opens or installs them. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {
    private ActivityController<MoreAppActivity> controller;

    @Before
    public void startServer() {
        ContentServer.start();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void moreAppsOpenInstalledAppOrItsStorePage() throws Exception {
        // the font app is installed, the kaomoji app is not
        ComponentName main = new ComponentName("com.crazygame.keyboard.font", "com.crazygame.keyboard.font.Main");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});

        controller = Robolectric.buildActivity(MoreAppActivity.class).setup().visible();
        MoreAppActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.more_app_list);
        waitFor(() -> list.getAdapter().getCount() == 3);

        assertEquals("Kaomoji", ((TextView) row(list, 0).findViewById(R.id.btn_title)).getText().toString());
        assertEquals("Fonts", ((TextView) row(list, 1).findViewById(R.id.btn_title)).getText().toString());

        row(list, 0).findViewById(R.id.emoji_plugin_pressed_view).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.lantavel.yantext"));

        row(list, 1).findViewById(R.id.download_btn).performClick();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.crazygame.keyboard.font", launch.getComponent().getPackageName());
    }
}
