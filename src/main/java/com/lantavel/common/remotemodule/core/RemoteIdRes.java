/*
 * View ids for the zero dialog's title, message, buttons, divider and bottom areas. They have the
 * same values as the matching zero_ entries in IdRes.
 */
package com.lantavel.common.remotemodule.core;

public final class RemoteIdRes {

    public static final int zero_ads_dlg_bottom = 2131558822;
    public static final int zero_hint_dlg_bottom = 2131558817;
    public static final int zero_ads_dlg_btn_close = 2131558815;
    public static final int zero_ads_dlg_msg = 2131558816;
    public static final int zero_ads_dlg_btn_yes = 2131558818;
    public static final int zero_ads_dlg_btn_no = 2131558819;
    public static final int zero_ads_dlg_title = 2131558820;
    public static final int zero_ads_divider = 2131558821;
}
