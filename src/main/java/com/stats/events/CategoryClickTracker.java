package com.stats.events;

import android.content.Context;

/**
 * Logs a tap on a GIF category, with the category's name.
 */
public class CategoryClickTracker {
    static final String EVENT_CATEGORY_CLICK = "gif_category_click";

    public static void trackClick(Context context, String category) {
        EventTracker.logEvent(context, EVENT_CATEGORY_CLICK, "name", category);
    }
}
