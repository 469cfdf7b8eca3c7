/*
 * Tracks when an ad was last loaded, persisted per key in the default shared preferences, and
 * reports whether the configured interval has passed since then.
 */
package com.ads.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdLoadPolicy {
    private int interval = 1000 * 60 * 20;
    private long loadTime = 0;
    private Context context = null;
    private String adKey = "";

    /**
     * The interval must be assigned before readLoadTime runs, because the default for a missing
     * preference is computed from it; isExpired compares it against millisecond differences.
     */
    public AdLoadPolicy(Context context, final String key, int intervalDays) {
        adKey = key;
        this.context  = context;
        interval = intervalDays;
        loadTime = readLoadTime("pref_adpolicy_loadtime" + adKey);
    }

    public void markLoaded() {
        loadTime = System.currentTimeMillis();
        saveLoadTime(loadTime, "pref_adpolicy_loadtime" + adKey);
    }

    public boolean isExpired() {
        boolean result = false;
        // Math.abs makes a stored time in the future count as elapsed time too. Once expired,
        // loadTime is re-read from preferences, so the policy keeps reporting expired until
        // markLoaded stores a new time.
        long diff = Math.abs(loadTime - System.currentTimeMillis());
        if(diff > interval) {
            result = true;
            loadTime = readLoadTime("pref_adpolicy_loadtime" + adKey);
        }
		return result;
    }
	
	public void setInterval(int newInterval) {
		interval = newInterval;
	}

    private void saveLoadTime(long time, final String prefkey) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putLong(prefkey, time)
            .commit();
    }

    private long readLoadTime(final String prefkey) {
        final SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(context);
        long result;
        if(!prefs.contains(prefkey)) {
            // A missing key yields now minus twice the interval, so the first check is expired:
            // with an interval of 18000000, the difference is 36000000, which is greater than
            // 18000000.
            result = prefs.getLong(prefkey, System.currentTimeMillis() - interval * 2);
        } else {
            result = prefs.getLong(prefkey, System.currentTimeMillis());
        }
        return result;
    }
}
