// Stand-in for the analytics agent the code calls under the name com.c.a.a_2 (session and event
// reporting: a(Context) when a screen pauses, b(Context) when it resumes, a(Context, event, params)
// for one event). Nothing goes over the network: sessions and events are recorded in the log.
package com.c.a;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

public class a_2 {
    public static final String TAG = "AnalyticsAgent";

    /** Resume time of each screen whose session is open. */
    private static final Map<Context, Long> sessions = new WeakHashMap<Context, Long>();

    /** A screen pauses: its session ends and is recorded with its length. */
    public static void a(Context context) {
        Long start;
        synchronized (sessions) {
            start = sessions.remove(context);
        }
        long ms = start == null ? 0 : SystemClock.elapsedRealtime() - start;
        Log.i(TAG, "session " + name(context) + " " + ms + " ms");
    }

    /** A screen resumes: its session starts. */
    public static void b(Context context) {
        synchronized (sessions) {
            sessions.put(context, SystemClock.elapsedRealtime());
        }
        Log.i(TAG, "resume " + name(context));
    }

    /** One event with its parameters (null for none). */
    public static void a(Context context, String event, Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + (params == null ? "{}" : params.toString()));
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getName();
    }
}
