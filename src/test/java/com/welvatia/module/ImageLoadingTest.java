package com.welvatia.module;

import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.privirix.theme.whiteblue.R;
import com.ralnero.module.AdResourceIds;
import com.ralnero.module.NativeAdHolder;
import org.junit.After;
import java.time.Duration;
import com.facebook.ads.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final boolean[] nextStep = {false};

    private ImageLoading start(String placementId) {
        BaseLoadingActivity.tasks.clear();
        BaseLoadingActivity.tasks.add(new NativeAdHolder(context, placementId));
        BaseLoadingActivity.callback = () -> nextStep[0] = true;
        Intent intent = new Intent(context, ImageLoading.class)
                .putExtra("appName", "White Blue").putExtra("iconId", R.drawable.ic_launcher);
        ActivityController<ImageLoading> controller = Robolectric.buildActivity(ImageLoading.class, intent).create();
        // the loading view shows the app's name until an ad arrives
        assertEquals("White Blue", ((TextView) controller.get().findViewById(ViewIds.message_tv)).getText().toString());
        return controller.start().postCreate(null).resume().visible().get();
    }

    @After
    public void tearDown() {
        ImageLoading.maxElapsed = 10;
        BaseLoadingActivity.tasks.clear();
        BaseLoadingActivity.callback = null;
    }

    @Test
    public void loadingScreenShowsItsAdAndClosingItRunsTheNextStep() {
        ImageLoading screen = start("fb_loading_native");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandIn.ROUND_TRIP_MS));
        // the loaded ad replaces the loading view
        assertEquals("Sample ad", ((TextView) screen.findViewById(AdResourceIds.native_ad_title)).getText().toString());
        screen.findViewById(AdResourceIds.adcancle_btn).performClick();
        assertTrue(nextStep[0]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAnAdTheScreenClosesWhenItsTimeIsUp() throws Exception {
        ImageLoading.maxElapsed = 1;
        ImageLoading screen = start("");
        waitFor(screen::isFinishing);
        assertTrue(nextStep[0]);
        assertEquals(null, screen.findViewById(AdResourceIds.native_ad_title));
    }
}
