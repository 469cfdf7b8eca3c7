/*
 * Tests for SettingsActivity that find rows of its preference list by title, click them, and
 * inspect what follows: the next started activity, or the default shared preferences and the row's
 * check mark. openSettings builds the activity and runs pending looper work before returning the
 * list. rowOf maps a title to an adapter position. clickAndGetStarted clicks a row, pops the one
 * intent it started, checks the new-task flag and returns the target class. markOf inflates a
 * fresh row view to read its mark image.
 */
package com.android.inputmethod.latin.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.privirix.theme.whiteblue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The keyboard settings screen lists the settings screens and the emoji styles. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private ListView openSettings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs the posted main-looper work so the list is filled before rows are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) activity.findViewById(android.R.id.list);
    }

    private static int rowOf(ListView list, String title) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Preference p = (Preference) adapter.getItem(i);
            // Compares by content because the preference title is a CharSequence, which need not
            // equal a String under equals.
            if (title.contentEquals(p.getTitle())) {
                return i;
            }
        }
        // Failing here names the missing title, instead of returning an index that would click the
        // wrong row.
        throw new AssertionError("no row " + title);
    }

    private static String clickAndGetStarted(ListView list, String title) {
        shadowOf(list).performItemClick(rowOf(list, title));
        Application app = RuntimeEnvironment.getApplication();
        // Each call removes one recorded start, so every click is paired with exactly the intent
        // it caused.
        Intent started = shadowOf(app).getNextStartedActivity();
        // Requires the new-task flag on every screen the settings rows start.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return started.getComponent().getClassName();
    }

    @Test
    public void settingsScreenEntriesOpenTheScreens() {
        ListView list = openSettings();
        // Clicks run in sequence, and each returned class belongs to that click only, because the
        // previous intent has already been consumed.
        assertEquals("com.android.keyboard.setting.FontsettingPagesViewer", clickAndGetStarted(list, "Font"));
        assertEquals("com.android.keyboard.setting.ThemeColorPagesViewer",
                clickAndGetStarted(list, "Color theme"));
        assertEquals("com.android.keyboard.setting.WallpaperPagesViewer", clickAndGetStarted(list, "Wallpaper"));
        assertEquals("com.android.inputmethod.latin.settings.theme.NewThemeActivity",
                clickAndGetStarted(list, "Theme store"));
    }

    @Test
    public void emojiStyleRowStoresTheStyleAndMovesTheMark() {
        ListView list = openSettings();
        shadowOf(list).performItemClick(rowOf(list, "Default emoji"));
        // Lets work posted by the click run before the preferences and marks are checked.
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        assertEquals("default", PreferenceManager.getDefaultSharedPreferences(app)
                .getString("pref_key_emoji_style", null));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(Settings.PREF_THEME_RESET_FLAG, false));
        // Looks the list up again from the root view, so the mark checks read the list attached
        // after the click.
        list = (ListView) list.getRootView().findViewById(android.R.id.list);
        assertNotNull(markOf(list, "Default emoji").getDrawable());
        assertNull(markOf(list, "KitKat emoji").getDrawable());
    }

    private static ImageView markOf(ListView list, String title) {
        // Passing a null convertView makes the adapter build a new row from the current state, not
        // reuse a laid-out child.
        View row = list.getAdapter().getView(rowOf(list, title), null, list);
        return (ImageView) row.findViewById(R.id.emoji_preview_id);
    }
}
