/*
 * Tests the splash the theme store shows at launch. With an ad loaded, it shows the ad title and a
 * skip countdown. For the Chinese default locale it closes at once with no ad. Across launches,
 * the ad appears on the first three and afterwards only when the online config enables it. Each
 * test goes through openStore, which builds the activity with the choreographer paused, advances
 * the main looper by the ad's round trip and then waits in real time for the countdown text. The
 * default locale is shared JVM state, so it is saved when the test instance is built and restored
 * after each test.
 */
package com.lantavel.barley.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import com.android.inputmethod.latin.KeyboardHost;
import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.facebook.ads.StandIn;
import com.ralnero.module.AdResourceIds;
import java.time.Duration;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    /**
     * Captured before any test changes the locale, so tearDown can put it back for later tests in
     * the same JVM.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /**
     * Advances the main looper first so the main-thread part of the ad load runs, then waits up to
     * 1000 ms of real time until the countdown view exists and shows at least one character.
     */
    private NewThemeActivity openStore() throws InterruptedException {
        // the splash animation runs for ever
        ShadowChoreographer.setPaused(true);
        // setup() drives the activity through its start-up lifecycle, so the splash is attached
        // before the looper is idled.
        NewThemeActivity store = Robolectric.buildActivity(NewThemeActivity.class).setup().get();
        // the ad answers after a network round trip; its image loads on a worker thread
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandIn.ROUND_TRIP_MS));
        KeyboardHost.waitUntil(() -> store.findViewById(ViewIds.countdown_text) != null
                && ((TextView) store.findViewById(ViewIds.countdown_text)).length() > 0, 1_000);
        return store;
    }

    @Test
    public void splashShowsTheLoadedAdWithASkipCountdown() throws InterruptedException {
        NewThemeActivity store = openStore();
        assertEquals("Sample ad", ((TextView) store.findViewById(AdResourceIds.native_ad_title)).getText().toString());
        // The countdown reads 4 right after the ad shows; the next 2000 ms of looper time must
        // still leave the splash visible.
        assertEquals("4", ((TextView) store.findViewById(ViewIds.countdown_text)).getText().toString());
        // the splash stays while the countdown runs; skip ends it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        View splash = store.findViewById(com.privirix.theme.whiteblue.R.id.splash_container);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Skip hides the container at once: GONE is asserted right after the click, with no looper
        // idle in between.
        store.findViewById(ViewIds.countdown_skip).performClick();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void whereNoAdIsWantedTheSplashEndsAtOnce() throws InterruptedException {
        // no splash ads for the "zh" language
        Locale.setDefault(Locale.CHINESE);
        NewThemeActivity store = openStore();
        // 600 ms of looper time is enough for the splash to finish when no ad is wanted; the ad
        // title view is then absent from the hierarchy, not merely hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, store.findViewById(com.privirix.theme.whiteblue.R.id.splash_container).getVisibility());
        assertEquals(null, store.findViewById(AdResourceIds.native_ad_title));
    }

    /** The last splash (with or without its ad) 21 minutes back: past the 20 and 5 minutes the splash waits. */
    private static void laterLaunch() {
        // 21 * 60 * 1000 = 1,260,000 ms subtracted from now; both keys get the same time, so
        // neither waiting period holds back the next splash.
        long before = System.currentTimeMillis() - 21 * 60 * 1000;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("pref_adpolicy_loadtime_theme", before).putLong("pref_adpolicy_loadtime_error_start", before).commit();
    }

    @Test
    public void splashAdOnTheFirstThreeLaunchesThenOnlyWhenTheConfigEnablesIt() throws InterruptedException {
        // launch < 4 is true for launches 1, 2 and 3 and false for launch 4, so only the fourth
        // expects no ad title; the launch number is the failure message, and the count of earlier
        // launches carries across the new activities.
        for (int launch = 1; launch <= 4; launch++) {
            laterLaunch();
            NewThemeActivity store = openStore();
            assertEquals("launch " + launch, launch < 4, store.findViewById(AdResourceIds.native_ad_title) != null);
        }
        // The flag is stored as the string "true" in the "online_config" preferences file, and the
        // fifth launch then shows the ad again.
        RuntimeEnvironment.getApplication().getSharedPreferences("online_config", Context.MODE_PRIVATE).edit()
                .putString(SplashFragment.AD_FULLSCREEN_THEME_ENABLE, "true").commit();
        laterLaunch();
        assertNotNull(openStore().findViewById(AdResourceIds.native_ad_title));
    }
}
