/*
 * Robolectric test that writes an AdMob load time of now and a click time one day old into the
 * default shared preferences, runs AdsIntervalManager.applySuffix, and expects the click time to
 * be zeroed.
 */
package com.android.common.facebookads;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsIntervalManagerTest {
    @Test
    public void aPlacementsAdmobClickMarkIsClearedOnceTheClickPauseHasPassed() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long now = System.currentTimeMillis();
        // The keys end in the same "list" suffix passed to applySuffix, and commit writes them
        // synchronously so the manager reads them.
        prefs.edit().putLong("pref_key_admob_ads_loadtime_list", now)
                .putLong("pref_key_admob_ads_clicktime_list", now - 24L * 3600 * 1000).commit();
        new AdsIntervalManager(context).applySuffix("list");
        // The -1 default tells a missing key apart from the expected stored zero.
        assertEquals(0, prefs.getLong("pref_key_admob_ads_clicktime_list", -1));
    }
}
