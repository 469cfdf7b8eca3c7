/*
 * Pairs each name with a fixed int value read as LayoutResources.name; the class has no methods or
 * state. All values lie between 2130903066 and 2130903289, above every DrawableResources value and
 * below every IdResources one.
 */
package com.android.keyboard.resources;

public final class LayoutResources {

    /**
     * Values are sparse, for example 2130903066 then 2130903069, so no entry can be derived from
     * its neighbour.
     */
    public static final int activity_imgae_loading = 2130903066;
    public static final int activity_progress_bar_loading = 2130903069;
    public static final int ad_fl                   = 2130903071;
    public static final int ad_layout               = 2130903072;
    public static final int ads_banner_layout       = 2130903074;
    public static final int advcolorthemegriditem   = 2130903075;
    public static final int bottom_banner_ad        = 2130903079;
    public static final int colordialog             = 2130903083;
    public static final int colorpickerlayout       = 2130903084;
    public static final int colorthemegrid          = 2130903085;
    public static final int colorthemegriditem      = 2130903086;
    public static final int custom_preference       = 2130903087;
    public static final int fb_normal_native_ads    = 2130903105;
    public static final int flipfontgrid            = 2130903106;
    public static final int fontgriditem            = 2130903110;
    public static final int fontlistitem            = 2130903111;
    public static final int homepage_bottom_menu    = 2130903120;
    public static final int inbuy_fb_native_banner  = 2130903121;
    public static final int mygriditem              = 2130903164;
    public static final int mylistitem              = 2130903165;
    public static final int native_ads_layout       = 2130903166;
    public static final int onlinemylistitem        = 2130903192;
    public static final int onlinethemegrid         = 2130903193;
    /**
     * rate_dialog_layout, 2130903198, is listed before pagetabs, 2130903194, and scan_ttf below is
     * listed after search_layout despite being two lower; pagetabs, tpd_content and
     * inbuy_fb_native_banner also exist in IdResources with different values, so references must
     * name the class.
     */
    public static final int rate_dialog_layout      = 2130903198;
    public static final int pagetabs                = 2130903194;
    public static final int search_layout           = 2130903223;
    public static final int scan_ttf                = 2130903221;
    public static final int tabstrip                = 2130903257;
    public static final int tb_munion_aditem        = 2130903258;
    public static final int tb_munion_adview        = 2130903259;
    public static final int testmain                = 2130903262;
    public static final int themecolorgrid          = 2130903268;
    public static final int themegrid               = 2130903269;
    public static final int themelistex             = 2130903270;
    public static final int themetab                = 2130903271;
    /**
     * tpd_content through update_layout take the four consecutive values 2130903274 to 2130903277.
     */
    public static final int tpd_content             = 2130903274;
    public static final int umeng_common_download_notification = 2130903275;
    public static final int umeng_update_dialog     = 2130903276;
    public static final int update_layout           = 2130903277;
    public static final int wallpapergrid           = 2130903283;
    public static final int wallpapergriditem       = 2130903284;
    /**
     * The last two entries are consecutive, 2130903288 and 2130903289, the highest values in the
     * class.
     */
    public static final int zero_ads_dlg_full_screen = 2130903288;
    public static final int zero_ads_dlg_host_view  = 2130903289;

}
