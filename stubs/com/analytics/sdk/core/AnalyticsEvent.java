// Stand-in for the analytics SDK's event (com.analytics.sdk.core): a named set of parameters.
package com.analytics.sdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsEvent {
    private final String name;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    @Override
    public String toString() {
        return name + " " + params;
    }
}
