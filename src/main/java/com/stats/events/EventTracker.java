/*
 * Wraps the one key/value pair in a fresh HashMap and passes it with the event name to
 * AdsStatsHelper.onEvent.
 */
package com.stats.events;

import android.content.Context;

import com.analytics.stats.AdsStatsHelper;

import java.util.HashMap;

/**
 * Logs an event that carries one parameter.
 */
public class EventTracker {
    public static void logEvent(Context context, String event, String key, String value) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(key, value);
        AdsStatsHelper.onEvent(context, event, params);
    }
}
