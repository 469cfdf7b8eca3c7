/*
 * View ID constants for the widgets in the two loading layouts, used with findViewById, which
 * returns null when an ID is not in the current layout.
 */
package com.welvatia.module;

public final class ViewIds {
    public static final int app_container_viewgroup = 2131558583;
    public static final int flip_img_iv_in = 2131558597;
    public static final int flip_img_iv_out = 2131558598;
    public static final int icon_iv = 2131558584;
    public static final int loading_container = 2131558582;
    public static final int loading_tip_tv = 2131558599;
    public static final int loading_viewgroup = 2131558586;
    public static final int message_tv = 2131558585;
    public static final int progressBar = 2131558600;
    public static final int show_gif_iv = 2131558587;
    public static final int speed_of_progress_tv = 2131558601;

    public ViewIds() {
    }
}
