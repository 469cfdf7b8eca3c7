/*
 * Layout resource IDs for the two loading screens.
 */
package com.welvatia.module;

public final class LayoutIds {
    public static final int activity_imgae_loading = 2130903066;
    public static final int activity_progress_bar_loading = 2130903069;

    public LayoutIds() {
    }
}
