/*
 * Robolectric tests that drive DebugSettingsActivity. The first builds and shows the activity,
 * lays out the list of the preference fragment it hosts, clicks the restore row and checks the
 * intent that row starts. The second asks the activity for a foreign fragment through the
 * show-fragment extra, then checks that the debug fragment is still the one shown and that the
 * name is rejected. Both tests read the hosted fragment through shownFragment.
 */
package com.android.inputmethod.latin.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.android.inputmethod.research.test.GcActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The debug settings screen lists the developer tools and starts the one the user picks. */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingsActivityTest {

    private static android.preference.PreferenceFragment shownFragment(PreferenceActivity a) {
        // Fragment commits are queued. Flushing them first makes the fragment list hold the hosted
        // fragment, so get(0) does not fail on an empty list.
        a.getFragmentManager().executePendingTransactions();
        return (android.preference.PreferenceFragment) a.getFragmentManager().getFragments().get(0);
    }

    @Test
    public void debugSettingsStartRestoreTool() {
        DebugSettingsActivity activity = Robolectric.buildActivity(DebugSettingsActivity.class)
                .setup().visible().get();
        // Runs 100 ms of main-looper work so that posted setup has finished before the title and
        // list are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Debug settings", activity.getTitle().toString());

        ListView list = shownFragment(activity).getListView();
        // A ListView creates its child rows only during layout. Without measure and layout,
        // getChildAt returns null. 480x800 is tall enough for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getCount());
        // After layout the first visible position is 0, so child index 1 is also adapter position
        // 1.
        int restore = 1;
        TextView title = (TextView) list.getChildAt(restore).findViewById(android.R.id.title);
        assertEquals("Restore keyboard defaults", title.getText().toString());
        // Passes the row's position as its id too. The started intent is then read from the
        // activity's shadow.
        list.performItemClick(list.getChildAt(restore), restore, restore);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GcActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("func_restore", started.getStringExtra("FUNC"));
    }

    @Test
    public void anotherFragmentAskedForStillShowsDebugSettings() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                DebugSettingsActivity.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, "com.example.Other");
        DebugSettingsActivity activity = Robolectric.buildActivity(DebugSettingsActivity.class,
                intent).setup().get();
        assertTrue(shownFragment(activity) instanceof DebugSettings);
        // Checks that the foreign class name is rejected, which is why the debug fragment is shown
        // in its place.
        assertFalse(activity.isValidFragment("com.example.Other"));
    }
}
