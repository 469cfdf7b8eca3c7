package com.lantavel.common.moreappmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lantavel.stubs.ContentServer;
import com.privirix.theme.whiteblue.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The sticker page of the theme store: the sticker list of the content server, installed stickers
 * marked, taps handed to the host; in a plain activity holding the store's sticker layout.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppFragmentTest {

    public static class Host extends Activity implements DataListener {
        MoreAppFragment fragment;
        MoreAppItem clicked;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            MoreAppFragment.useNewLayout = true;
            setContentView(R.layout.emoji_sticker_layout);
            fragment = (MoreAppFragment) getFragmentManager().findFragmentById(R.id.emoji_sticker_content);
            fragment.setDataListener(this);
        }

        @Override public String getAppId() { return "emojisticker"; }
        @Override public void onItemsLoaded(ArrayList items) { }
        @Override public void prepareItems(ArrayList items) { }
        @Override public void handleItemClick(MoreAppItem item, ArrayList items) { clicked = item; }
    }

    private ActivityController<Host> controller;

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

    static View row(ListView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.more_app_btn_title);
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void stickerPageMarksInstalledStickersAndHandsTapsToTheHost() throws Exception {
        PackageInfo dogs = new PackageInfo();
        dogs.packageName = "com.lantavel.sticker.dogs";
        dogs.applicationInfo = new ApplicationInfo();
        dogs.applicationInfo.packageName = dogs.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(dogs);

        controller = Robolectric.buildActivity(Host.class).setup().visible();
        Host host = controller.get();
        ListView list = host.findViewById(R.id.more_app_list);
        waitFor(() -> list.getAdapter().getCount() == 4);

        assertEquals(View.GONE, row(list, "Dogs").findViewById(R.id.more_app_download_btn).getVisibility());
        assertEquals(View.VISIBLE, row(list, "Cats").findViewById(R.id.more_app_download_btn).getVisibility());

        row(list, "Cats").findViewById(R.id.more_app_download_btn).performClick();
        assertEquals("com.lantavel.sticker.cats", host.clicked.appInfo.packageName);
        assertEquals("market://details?id=com.lantavel.sticker.cats", host.clicked.appInfo.clickUrl);
        row(list, "Dogs").findViewById(R.id.more_app_emoji_plugin_pressed_view).performClick();
        assertTrue(host.clicked.installed);
    }
}
