/*
 * Integer constants used as view ids and view tag keys for the more-apps list rows and the zero
 * dialog. The adapter looks up row children by these ids, so they must match the ids in the layout
 * it inflates.
 */
package com.lantavel.common.moreappmodule;

public final class IdRes {

    public static final int mainLayout = 2131558592;
    public static final int more_app_comtainer = 2131558595;
    public static final int more_app_list = 2131558596;

    /**
     * These two are used as keys to View.setTag and getTag, not as view ids. The adapter stores
     * the row position under the first and reads the loaded image url under the second.
     */
    public static final int more_app_tag_position = 2131558406;
    public static final int more_app_tag_url = 2131558407;

    /**
     * Child views that getView finds in each inflated row.
     */
    public static final int more_app_emoji_plugin_pressed_view = 2131558792;
    public static final int more_app_img_container = 2131558791;
    public static final int select_emoji = 2131558793;
    public static final int down_emoji = 2131558794;
    public static final int more_app_btn_title = 2131558795;
    public static final int more_app_download_btn = 2131558796;

    public static final int more_app_img_background = 2131558772;

    /**
     * The zero dialog ids have the same names and values as RemoteIdRes.
     */
    public static final int zero_ads_divider = 2131558821;
    public static final int zero_ads_dlg_bottom = 2131558822;
    public static final int zero_ads_dlg_btn_close = 2131558815;
    public static final int zero_ads_dlg_btn_no = 2131558819;
    public static final int zero_ads_dlg_btn_yes = 2131558818;
    public static final int zero_ads_dlg_msg = 2131558816;
    public static final int zero_ads_dlg_title = 2131558820;
    public static final int zero_hint_dlg_bottom = 2131558817;
}
