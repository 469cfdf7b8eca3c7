/*
 * Dimension constants for the zero dialog inside the remote core package. Every entry has the same
 * name and value as an entry in the more-apps DimenRes, so code in either package resolves the
 * same dimension.
 */
package com.lantavel.common.remotemodule.core;

public final class RemoteDimenRes {

    /**
     * Both copies must change together, because callers inline these values when they compile and
     * a change made in only one class splits the two packages.
     */
    public static final int zero_corners_radius = 2131427597;
    public static final int zero_ads_dlg_w = 2131427751;
    public static final int default_radius = 2131427416;
    public static final int zero_ads_dlg_h = 2131427740;

    /**
     * Padding has one value per side, plus separate vertical padding further down.
     */
    public static final int zero_ads_dlg_padding_left = 2131427745;
    public static final int zero_ads_dlg_padding_top = 2131427747;
    public static final int zero_ads_dlg_padding_right = 2131427746;
    public static final int zero_ads_dlg_padding_bottom = 2131427744;
    public static final int zero_ads_dlg_icon_size = 2131427742;

    public static final int zero_ads_dlg_btn_w = 2131427739;
    public static final int zero_ads_dlg_btn_h = 2131427736;
    public static final int zero_ads_dlg_btn_padding = 2131427737;

    public static final int zero_ads_dlg_title_text_size = 2131427750;
    public static final int zero_ads_dlg_title_padding = 2131427749;
    public static final int zero_ads_dlg_btn_text_size = 2131427738;
    public static final int zero_ads_dlg_hostview_padding_v = 2131427741;
    public static final int zero_ads_dlg_msg_text_size = 2131427743;
    public static final int zero_ads_dlg_padding_v = 2131427748;
}
