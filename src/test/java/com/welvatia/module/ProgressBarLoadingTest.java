package com.welvatia.module;

import static com.android.inputmethod.latin.KeyboardHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ProgressBarLoadingTest {
    @Test
    public void loadingScreenCountsUpAndBackClosesIt() throws Exception {
        // the flip animation loops for ever: frames come only as the clock moves
        ShadowChoreographer.setPaused(true);
        ProgressBarLoading screen = Robolectric.buildActivity(ProgressBarLoading.class).setup().get();
        ProgressBar bar = screen.findViewById(ViewIds.progressBar);
        // the screen's timer ticks every 100 ms of real time
        waitFor(() -> bar.getProgress() >= 10);
        TextView speed = screen.findViewById(ViewIds.speed_of_progress_tv);
        assertEquals(bar.getProgress() + "%", speed.getText().toString());
        // every 10 percent the next tip shows
        assertEquals("loading tips " + (bar.getProgress() / 10 % 5 + 1), ((TextView) screen.findViewById(ViewIds.loading_tip_tv)).getText());

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
