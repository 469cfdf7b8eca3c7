// Stand-in for the analytics SDK's client (com.analytics.sdk.core): nothing goes over the network,
// each sent event is recorded in the log.
package com.analytics.sdk.core;

import android.util.Log;

public class AnalyticsClient {
    public static final String TAG = "AnalyticsClient";
    private static final AnalyticsClient instance = new AnalyticsClient();

    public static AnalyticsClient getInstance() {
        return instance;
    }

    public void send(AnalyticsEvent event) {
        Log.i(TAG, "event " + event);
    }
}
