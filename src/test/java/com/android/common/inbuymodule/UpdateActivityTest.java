/*
 * Robolectric test that starts UpdateActivity with each of two action extras and expects an
 * ACTION_VIEW intent whose data ends in "id=" plus the app's package name.
 */
package com.android.common.inbuymodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update screen opens the app's own store page, the update's source. */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    private static String startUpdate(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra(UpdateActivity.checkActionKey, action);
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent)
                .setup().get();
        // Read from the application's queue of started activities; each call takes one entry, so
        // each of the two starts sees its own launch.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        return store.getDataString();
    }

    @Test
    public void updateOpensOwnStorePage() {
        String own = "id=" + RuntimeEnvironment.getApplication().getPackageName();
        assertEquals(true, startUpdate("UMENG").endsWith(own));
        assertEquals(true, startUpdate("check").endsWith(own));
    }
}
