/*
 * Tests the emoji style screen against the content served by StoreHost's rule. The test starts
 * EmojiPluginActivity and waits until its list holds five rows. It then checks that the built-in
 * rows follow the server's plugins, that the initial mark is on kitkat, that clicking the default
 * row saves "default" in the default shared preferences and moves the mark, and that a plugin's
 * download button opens its store page. row finds a row by the text of its title view.
 */
package com.android.inputmethod.latin.settings.moreapp;

import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.android.inputmethod.latin.settings.theme.StoreHost;
import com.privirix.theme.whiteblue.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The emoji style screen: built-in styles and the server's plugins; the chosen style is saved and marked. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPluginActivityTest {
    /**
     * Serves the plugin list for the duration of each test. The five rows counted below are these
     * plugins plus the built-in styles.
     */
    @Rule
    public final TestRule server = StoreHost.rule();

    /**
     * Matches on the view with the btn_title id, so built-in and server rows are found the same
     * way.
     */
    static View row(ListView list, String title) {
        return StoreHost.row(list, R.id.btn_title, title);
    }

    @Test
    public void emojiStyleScreenSavesAndMarksTheChosenStyle() throws Exception {
        EmojiPluginActivity activity = StoreHost.start(EmojiPluginActivity.class, null);
        ListView list = activity.findViewById(R.id.more_app_list);
        // The list fills asynchronously from the server, so this polls until all five rows are
        // present.
        waitFor(() -> list.getAdapter().getCount() == 5);
        // The built-in titles come from resources, so the lookups follow the strings the screen
        // itself shows.
        String defaultTitle = activity.getString(R.string.emoji_style_default_title);
        String kitkatTitle = activity.getString(R.string.emoji_style_kitkat_title);

        // the built-in styles come after the server's plugins, the last of which ranks 1
        assertTrue(list.getPositionForView(row(list, "Line Emoji")) < list.getPositionForView(row(list, kitkatTitle)));
        // nothing chosen yet: kitkat is the style in use; the default row shows its sample text
        assertEquals(View.VISIBLE, row(list, kitkatTitle).findViewById(R.id.selected_img).getVisibility());
        assertEquals(View.VISIBLE, row(list, defaultTitle).findViewById(R.id.nagetive_textview).getVisibility());

        // Selection is triggered by the pressed-state view inside the row, so that view is clicked
        // rather than the row.
        row(list, defaultTitle).findViewById(R.id.emoji_plugin_pressed_view).performClick();
        assertEquals("default", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("pref_key_emoji_style", null));
        assertEquals(View.VISIBLE, row(list, defaultTitle).findViewById(R.id.selected_img).getVisibility());
        assertEquals(View.GONE, row(list, kitkatTitle).findViewById(R.id.selected_img).getVisibility());

        row(list, "Twemoji").findViewById(R.id.download_btn).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Passes the data string as the failure message, so a wrong store link is printed when the
        // check fails.
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.emojiplugin.twemoji"));
    }
}
