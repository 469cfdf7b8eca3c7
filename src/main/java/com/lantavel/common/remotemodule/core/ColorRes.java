/*
 * Integer constants named after colours for a rounded view and the zero dialog's background,
 * buttons, divider and text. Callers pass them wherever Android expects a colour resource id.
 * Button colours come in normal and pressed pairs.
 */
package com.lantavel.common.remotemodule.core;

public final class ColorRes {

    /**
     * Nothing in the shown code reads this colour.
     */
    public static final int round_color = 2131362106;

    public static final int zero_color_normal = 2131362177;
    public static final int zero_color_pressed = 2131362178;
    public static final int zero_dlg_bk_color = 2131362233;
    public static final int zero_dlg_btn_color_normal = 2131362234;
    public static final int zero_dlg_btn_color_pressed = 2131362235;
    public static final int zero_dlg_btn_default_color_pressed = 2131362236;
    public static final int zero_dlg_btn_text_color = 2131362237;
    public static final int zero_dlg_divider_color = 2131362238;
    public static final int zero_dlg_msg_text_color = 2131362239;
    public static final int zero_dlg_title_text_color = 2131362240;
}
