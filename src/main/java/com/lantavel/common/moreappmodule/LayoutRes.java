/*
 * Layout constants for the more-apps screen and rows and the zero dialog. The two zero_ values
 * equal those in RemoteLayoutRes.
 */
package com.lantavel.common.moreappmodule;

public final class LayoutRes {

    public static final int more_app_fragment = 2130903160;
    public static final int more_app_list_item = 2130903161;
    /**
     * getView inflates this layout for every new row.
     */
    public static final int new_more_app_list_item = 2130903172;
    public static final int zero_ads_dlg_full_screen = 2130903288;
    public static final int zero_ads_dlg_host_view = 2130903289;
}
