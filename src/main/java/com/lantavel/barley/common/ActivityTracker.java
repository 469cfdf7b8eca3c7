/*
 * Logs an "open_activity" analytics event through AdsStatsHelper, with the opened class name under
 * "activity" and the caller-supplied source under "action".
 */
package com.lantavel.barley.common;

import android.content.Context;

import com.analytics.stats.AdsStatsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracker for activity
 */
public class ActivityTracker {
    public static void openActivity(Context context, String className, String from) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("activity", className);
        map.put("action", from);
        AdsStatsHelper.logEvent(context, "open_activity", map);
    }
}
