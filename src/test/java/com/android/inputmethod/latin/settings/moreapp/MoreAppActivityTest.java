/*
 * Tests MoreAppActivity against StoreHost's served app list. Before starting the screen, the test
 * registers a launcher activity for one of the listed apps so the package manager reports it as
 * installed. It waits for the three rows, checks the first two titles, then clicks each row. The
 * app that is not installed opens a store page through ACTION_VIEW. The installed app is launched
 * by its package. row lays the list out through StoreHost and maps an adapter position to a child
 * view.
 */
package com.android.inputmethod.latin.settings.moreapp;

import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.theme.StoreHost;
import com.privirix.theme.whiteblue.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The more-apps screen lists the suggested apps of the content server and opens or installs them. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {
    @Rule
    public final TestRule server = StoreHost.rule();

    /**
     * Children are indexed from the first visible row. Subtracting getFirstVisiblePosition turns
     * adapter position into child index, e.g. position 1 with first visible 0 gives child 1.
     */
    static View row(ListView list, int position) {
        return StoreHost.layOut(list).getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void moreAppsOpenInstalledAppOrItsStorePage() throws Exception {
        // the font app is installed, the kaomoji app is not
        ComponentName main = new ComponentName("com.crazygame.keyboard.font", "com.crazygame.keyboard.font.Main");
        // Adding the activity together with a MAIN/LAUNCHER filter makes the package resolvable as
        // a launchable app.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});

        MoreAppActivity activity = StoreHost.start(MoreAppActivity.class, null);
        ListView list = activity.findViewById(R.id.more_app_list);
        // The list is filled from the server asynchronously, so this polls until all three rows
        // are present.
        waitFor(() -> list.getAdapter().getCount() == 3);

        assertEquals("Kaomoji", ((TextView) row(list, 0).findViewById(R.id.btn_title)).getText().toString());
        assertEquals("Fonts", ((TextView) row(list, 1).findViewById(R.id.btn_title)).getText().toString());

        // The kaomoji app is not registered, so clicking it must lead to its store page.
        row(list, 0).findViewById(R.id.emoji_plugin_pressed_view).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.lantavel.yantext"));

        // The font app is registered, so its button launches the app instead of the store.
        row(list, 1).findViewById(R.id.download_btn).performClick();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.crazygame.keyboard.font", launch.getComponent().getPackageName());
    }
}
