/*
 * Gives each name a fixed int value reached as IdResources.name, as pure data with no methods.
 * Values range from 2131558420 to 2131559139, above every value in DrawableResources and
 * LayoutResources and below every value in MenuResources, so none collides with those classes.
 * Related names usually share a consecutive run, but the listing follows neither name nor value
 * order consistently.
 */
package com.android.keyboard.resources;

/**
 * Every field is a static final literal, so javac inlines the number at each use; callers compiled
 * against an older value keep it until rebuilt.
 */
public final class IdResources {

    /**
     * adjust_height and adjust_width are one apart, 2131558508 and 2131558509; the flat names
     * clamp, mirror, repeat, icon_only, standard, wide, auto, dark and light continue at
     * 2131558515 to 2131558523, in a different order from their listing.
     */
    public static final int adjust_height = 2131558508;
    public static final int adjust_width  = 2131558509;
    public static final int ad_image      = 2131559034;
    public static final int action_preview= 2131559131;
    public static final int alert_select =  2131558732;
    public static final int auto            = 2131558521;
    public static final int app_container_viewgroup = 2131558583;
    public static final int adlayout_fl     = 2131558603;
    public static final int adcancle_btn = 2131558811;
    public static final int avatar     = 2131558716;
    /**
     * Each slider pairs its text name with its seek-bar name one value higher, for example
     * AlphaTextView 2131558634 and AlphaSeekBar 2131558635; Red, Green and Blue continue the run
     * up to 2131558641.
     */
    public static final int AlphaSeekBar = 2131558635;
    public static final int AlphaTextView = 2131558634;
    /**
     * The single-letter names follow the same one-higher pairing with their text names: gTextView
     * is 2131558647 and g is 2131558648, and rTextView and r hold 2131558645 and 2131558646.
     */
    public static final int g = 2131558648;
    public static final int gTextView =  2131558647;
    public static final int GreenSeekBar = 2131558639;
    public static final int GreenTextView = 2131558638;
    public static final int r = 2131558646;
    public static final int RedSeekBar = 2131558637;
    public static final int RedTextView = 2131558636;
    public static final int BlueSeekBar = 2131558641;
    public static final int BlueTextView = 2131558640;
    public static final int ColorPickerView = 2131558651;
    public static final int ColorPickLayout = 2131558642;
    public static final int imageView =  2131558643;
    /**
     * cancel and ok are adjacent, 2131558670 and 2131558671, and OkCancelLayout further down sits
     * one below them at 2131558669.
     */
    public static final int cancel = 2131558670;
    public static final int b = 2131558650;
    public static final int bTextView =  2131558649;
    public static final int clamp           = 2131558515;
    public static final int countdown_text = 2131558813;
    public static final int countdown_skip = 2131558814;
    public static final int container = 2131558717;
    public static final int dark            = 2131558522;
    public static final int enablewallpaper = 2131559115;
    public static final int exit_btn = 2131558604;
    public static final int emoji_image=    2131558741;
    public static final int fullscan        = 2131558673;
    public static final int font_preview       = 2131558725;
    public static final int full_scan =     2131559133;
    public static final int flip_img_iv_out = 2131558598;
    public static final int flip_img_iv_in  = 2131558597;
    public static final int gift             = 2131559139;
    public static final int gridview         = 2131558672;
    public static final int gridviewpreview  = 2131558674;
    public static final int icon_only        = 2131558518;
    public static final int install_font     = 2131559135;
    /**
     * The seven inbuy_ names take 2131558761 to 2131558767 in listed order, just above
     * main_activity_tab_image at 2131558760; the first name also exists in LayoutResources with
     * the unrelated value 2130903121.
     */
    public static final int inbuy_fb_native_banner = 2131558761;
    public static final int inbuy_fbnb_icon          = 2131558762;
    public static final int inbuy_fbnb_info_container= 2131558763;
    public static final int inbuy_fbnb_action        = 2131558764;
    public static final int inbuy_fbnb_title         = 2131558765;
    public static final int inbuy_fbnb_msg           = 2131558766;
    public static final int inbuy_fbnb_choice_container = 2131558767;

    public static final int light = 2131558523;
    public static final int loading = 2131559038;
    public static final int loading_container = 2131558582;
    public static final int loading_tip_tv = 2131558599;
    public static final int loading_viewgroup = 2131558586;
    /**
     * none holds 2131558420, the smallest value in this class and 88 below the next smallest,
     * adjust_height.
     */
    public static final int none = 2131558420;
    public static final int ok   = 2131558671;
    public static final int mainLayout = 2131558592;
    public static final int mainLayoutMain = 2131558591;
    public static final int main_activity_tab_image = 2131558760;
    public static final int icon_iv         = 2131558584;
    public static final int menu_app =      2131559138;
    public static final int menu_rate = 2131559137;
    public static final int moreonlinefont = 2131558723;

    public static final int message_tv         = 2131558585;
    public static final int mirror             = 2131558516;
    /**
     * The native_ad_ values run 2131558803 to 2131558809 but skip 2131558808, which belongs to rel
     * further down, so this group is not one unbroken block of its own.
     */
    public static final int native_ad_mediaview=    2131558804;
    public static final int native_ad_icon    =     2131558805;
    public static final int native_ad_title    =    2131558806;
    public static final int native_ad_content   =   2131558807;
    public static final int native_ad_call_to_action =  2131558809;
    public static final int native_ad_container =   2131558803;
    /**
     * The five native_ads_ names hold 2131558718 to 2131558722, and moreonlinefont continues the
     * count at 2131558723.
     */
    public static final int native_ads_title = 2131558718;
    public static final int native_ads_action = 2131558719;
    public static final int native_ads_summary = 2131558720;
    public static final int native_ads_flag = 2131558721;
    public static final int native_ads_flag_icon = 2131558722;
    /**
     * pagetabs is 2131558922, directly below theme_pagertab at 2131558923 and theme_viewpager at
     * 2131558924, while LayoutResources has its own pagetabs worth 2130903194.
     */
    public static final int pagetabs =      2131558922;
    public static final int progress_frame =2131559036;
    public static final int promoter_frame =2131559035;
    public static final int progressBar    =2131558600;
    /**
     * These five are listed in descending value, from 2131558633 down to 2131558629, the reverse
     * of the Alpha run that starts one higher at 2131558634.
     */
    public static final int PreviewImageView =2131558633;
    public static final int PreviewTextView = 2131558632;
    public static final int PreviewLinearLayout = 2131558631;
    public static final int ScrollViewLinearLayout = 2131558630;
    public static final int CustomLEDColorScrollView = 2131558629;
    public static final int Relative = 2131558644;
    public static final int rTextView = 2131558645;
    public static final int row = 2131558715;
    public static final int repeat = 2131558517;
    public static final int reset_font = 2131559134;
    public static final int rel = 2131558808;
    public static final int show_gif_iv = 2131558587;
    public static final int speed_of_progress_tv = 2131558601;
    public static final int standard                = 2131558519;
    public static final int status_msg = 2131559037;
    public static final int scanresult =     2131558976;
    public static final int simple_scan =    2131559132;
    public static final int skip_ads =       2131558812;
    public static final int wide             = 2131558520;
    public static final int yes_btn =      2131558810;
    public static final int theme_title =  2131559033;
    public static final int theme_unread = 2131559032;
    public static final int title_container = 2131558839;
    public static final int txt_search  = 2131558979;
    public static final int ttffile = 2131558975;
    public static final int theme_alert_select  =  2131558730;
    public static final int theme_preview_fontname= 2131558731;
    public static final int theme_preview_icon      = 2131558800;
    public static final int theme_preview_icon_mask = 2131559116;
    public static final int theme_preview_icon_select = 2131558609;
    public static final int theme_preview_color_flag = 2131558607;
    public static final int theme_preview_color = 2131558608;
    public static final int theme_preview_name =  2131558610;
    public static final int theme_preview_icon_2 = 2131558799;
    public static final int theme_preview_name_2 = 2131558802;
    public static final int theme_preview_downloaded = 2131558801;
    public static final int theme_viewpager  = 2131558924;
    public static final int theme_pagertab   = 2131558923;
    /**
     * tpd_content also names a LayoutResources field worth 2130903274; the seven tpd_ entries here
     * run 2131558900 to 2131558906 in listed order.
     */
    public static final int tpd_content =      2131558900;
    public static final int tpd_tv_rate =      2131558901;
    public static final int tpd_rate_container=2131558902;
    public static final int tpd_try_theme_edit=2131558903;
    public static final int tpd_btn_share =    2131558904;
    public static final int tpd_btn_more =     2131558905;
    public static final int tpd_btn_emoji =    2131558906;

    /**
     * The eighteen entries through update_ignore take 2131559089 to 2131559106 with no gap, except
     * that the title and notification names are listed swapped, 2131559094 before 2131559093.
     */
    public static final int umeng_common_icon_view            = 2131559089;
    public static final int umeng_common_notification_controller = 2131559090;
    public static final int umeng_common_rich_notification_continue = 2131559091;
    public static final int umeng_common_rich_notification_cancel = 2131559092;
    public static final int umeng_common_title                = 2131559094;
    public static final int umeng_common_notification         = 2131559093;
    public static final int umeng_common_progress_text        = 2131559095;
    public static final int umeng_common_progress_bar         = 2131559096;
    public static final int umeng_update_frame                = 2131559097;
    public static final int umeng_update_wifi_indicator       = 2131559098;
    public static final int umeng_update_id_close             = 2131559099;
    public static final int umeng_update_content              = 2131559100;
    public static final int umeng_update_id_check             = 2131559101;
    public static final int umeng_update_id_ok                = 2131559102;
    public static final int umeng_update_id_cancel           = 2131559103;
    public static final int umeng_update_id_ignore           = 2131559104;
    public static final int update_tip_info                   = 2131559105;
    public static final int update_ignore                     = 2131559106;
    /**
     * The eight zero_ names cover 2131558815 to 2131558822 in full but are listed out of order,
     * with divider at 2131558821 first and btn_close at 2131558815 third.
     */
    public static final int zero_ads_divider =             2131558821;
    public static final int zero_ads_dlg_bottom =          2131558822;
    public static final int zero_ads_dlg_btn_close =       2131558815;
    public static final int zero_ads_dlg_btn_yes =         2131558818;
    public static final int zero_ads_dlg_btn_no =          2131558819;
    public static final int zero_hint_dlg_bottom =        2131558817;
    public static final int zero_ads_dlg_msg =             2131558816;
    public static final int zero_ads_dlg_title =           2131558820;
    /**
     * The remote hint names fill 2131558891 to 2131558894, with btn_ok listed ahead of btn_cancel
     * although its value is one higher.
     */
    public static final int remote_hint_dlg_title =           2131558891;
    public static final int remote_hint_dlg_msg =             2131558892;
    public static final int remote_hint_dlg_btn_ok =             2131558894;
    public static final int remote_hint_dlg_btn_cancel =             2131558893;

    /**
     * The swatches do not follow base plus index throughout: CommonColor1 to CommonColor8 run
     * 2131558653 to 2131558660, then CommonColorLayout2 takes 2131558661, so CommonColor9 is
     * 2131558662 and CommonColor1 plus 8 lands on the layout value instead.
     */
    public static final int CommonColorLayout1   = 2131558652;
    public static final int CommonColor1         = 2131558653;
    public static final int CommonColor2         = 2131558654;
    public static final int CommonColor3         = 2131558655;
    public static final int CommonColor4         = 2131558656;
    public static final int CommonColor5         = 2131558657;
    public static final int CommonColor6         = 2131558658;
    public static final int CommonColor7         = 2131558659;
    public static final int CommonColor8         = 2131558660;
    public static final int CommonColor9         = 2131558662;
    public static final int CommonColor10        = 2131558663;
    public static final int CommonColor11        = 2131558664;
    public static final int CommonColor12        = 2131558665;
    public static final int CommonColor13        = 2131558666;
    public static final int CommonColor14        = 2131558667;
    public static final int CommonColor15        = 2131558668;
    public static final int OkCancelLayout       = 2131558669;
    public static final int CommonColorLayout2   = 2131558661;
}
