package com.android.inputmethod.latin.settings.moreapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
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

/** The emoji style screen: built-in styles and the server's plugins; the chosen style is saved and marked. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPluginActivityTest {
    private ActivityController<EmojiPluginActivity> controller;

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
            TextView t = list.getChildAt(i).findViewById(R.id.btn_title);
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void emojiStyleScreenSavesAndMarksTheChosenStyle() throws Exception {
        controller = Robolectric.buildActivity(EmojiPluginActivity.class).setup().visible();
        EmojiPluginActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.more_app_list);
        waitFor(() -> list.getAdapter().getCount() == 5);
        String defaultTitle = activity.getString(R.string.emoji_style_default_title);
        String kitkatTitle = activity.getString(R.string.emoji_style_kitkat_title);

        // nothing chosen yet: kitkat is the style in use; the default row shows its sample text
        assertEquals(View.VISIBLE, row(list, kitkatTitle).findViewById(R.id.selected_img).getVisibility());
        assertEquals(View.VISIBLE, row(list, defaultTitle).findViewById(R.id.nagetive_textview).getVisibility());

        row(list, defaultTitle).findViewById(R.id.emoji_plugin_pressed_view).performClick();
        assertEquals("default", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("pref_key_emoji_style", null));
        assertEquals(View.VISIBLE, row(list, defaultTitle).findViewById(R.id.selected_img).getVisibility());
        assertEquals(View.GONE, row(list, kitkatTitle).findViewById(R.id.selected_img).getVisibility());

        row(list, "Twemoji").findViewById(R.id.download_btn).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.emojiplugin.twemoji"));
    }
}
