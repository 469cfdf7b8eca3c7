package com.lantavel.barley.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.ralnero.module.AdResourceIds;
import java.time.Duration;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private NewThemeActivity openStore() {
        // the splash animation runs for ever
        ShadowChoreographer.setPaused(true);
        NewThemeActivity store = Robolectric.buildActivity(NewThemeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return store;
    }

    @Test
    public void splashShowsTheLoadedAdWithASkipCountdown() {
        NewThemeActivity store = openStore();
        assertEquals("Sample ad", ((TextView) store.findViewById(AdResourceIds.native_ad_title)).getText().toString());
        assertEquals("4", ((TextView) store.findViewById(ViewIds.countdown_text)).getText().toString());
        // the splash stays while the countdown runs; skip ends it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        View splash = store.findViewById(com.privirix.theme.whiteblue.R.id.splash_container);
        assertEquals(View.VISIBLE, splash.getVisibility());
        store.findViewById(ViewIds.countdown_skip).performClick();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void whereNoAdIsWantedTheSplashEndsAtOnce() {
        // no splash ads for the "zh" language
        Locale.setDefault(Locale.CHINESE);
        NewThemeActivity store = openStore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, store.findViewById(com.privirix.theme.whiteblue.R.id.splash_container).getVisibility());
        assertEquals(null, store.findViewById(AdResourceIds.native_ad_title));
    }
}
