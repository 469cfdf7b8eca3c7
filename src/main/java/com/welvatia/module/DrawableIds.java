/*
 * Integer drawable resource IDs for the loading screens. The five loading_animation entries are
 * the frames ImageLoading shows in turn. Each value must match a resource packaged with the app.
 */
package com.welvatia.module;

public final class DrawableIds {
    public static final int cancel = 2130837778;
    public static final int flip_image = 2130838758;
    public static final int flip_image_in = 2130838759;
    public static final int flip_image_out = 2130838760;
    public static final int ic_cancel_small_dark = 2130838784;
    public static final int ic_remove_shape = 2130838835;
    public static final int loading_animation_01 = 2130839021;
    public static final int loading_animation_02 = 2130839022;
    public static final int loading_animation_03 = 2130839023;
    public static final int loading_animation_04 = 2130839024;
    public static final int loading_animation_05 = 2130839025;
    public static final int loading_bg_img = 2130839027;
    public static final int loading_bg_img_old = 2130839028;
    public static final int progressbar_color = 2130839129;

    public DrawableIds() {
    }
}
