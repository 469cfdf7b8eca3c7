/*
 * Maps layout names to fixed int identifiers of the kind Android resource calls such as
 * LayoutInflater.inflate accept, one public static final int per name, with no logic of its own.
 * The 250 values run without gaps from 2130903040 to 2130903289 and rise by one in the same order
 * as the alphabetically sorted names, so each value is 2130903040 plus the name's zero-based
 * position. Every field is a compile-time constant, so javac copies the number into each class
 * that reads it, and a class compiled against an older value keeps that value until it is rebuilt.
 */
package com.privirix.theme.whiteblue;

/**
 * Final, with only static members, so no subclass or instance can add or alter an identifier. Each
 * name must stay unique, since Java rejects a second field with the same name in one class.
 */
public final class R$layout {
    /**
     * Lowest value and the base for every offset below. For example, abc_action_bar_up_container
     * is 2130903040 + 1 = 2130903041. The 25 abc_ names fill offsets 0 through 24, and
     * action_bar_layout then takes offset 25.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_item_layout = 2130903057;
    public static final int abc_screen_content_include = 2130903058;
    public static final int abc_screen_simple = 2130903059;
    public static final int abc_screen_simple_overlay_action_mode = 2130903060;
    public static final int abc_screen_toolbar = 2130903061;
    public static final int abc_search_dropdown_item_icons_2line = 2130903062;
    public static final int abc_search_view = 2130903063;
    public static final int abc_select_dialog_material = 2130903064;
    public static final int action_bar_layout = 2130903065;
    /**
     * Any reference must use this exact spelling. At offset 26 its value is 2130903040 + 26 =
     * 2130903066.
     */
    public static final int activity_imgae_loading = 2130903066;
    public static final int activity_keyboard_common = 2130903067;
    public static final int activity_more_app = 2130903068;
    public static final int activity_progress_bar_loading = 2130903069;
    public static final int activity_theme = 2130903070;
    /**
     * ad_fl precedes additional_subtype_dialog because the underscore in the third character sorts
     * below the letter d. The same character order places emoji_sticker_layout before
     * emojiplugin_apple. Offset 31 gives 2130903040 + 31 = 2130903071.
     */
    public static final int ad_fl = 2130903071;
    public static final int ad_layout = 2130903072;
    public static final int additional_subtype_dialog = 2130903073;
    public static final int ads_banner_layout = 2130903074;
    public static final int advcolorthemegriditem = 2130903075;
    public static final int art_emoji_page = 2130903076;
    public static final int art_emoji_page_item = 2130903077;
    public static final int art_emoji_panel = 2130903078;
    public static final int bottom_banner_ad = 2130903079;
    public static final int change_size_drag_view = 2130903080;
    public static final int clipboard_layout = 2130903081;
    public static final int clipboard_list_item = 2130903082;
    public static final int colordialog = 2130903083;
    public static final int colorpickerlayout = 2130903084;
    public static final int colorthemegrid = 2130903085;
    public static final int colorthemegriditem = 2130903086;
    public static final int custom_preference = 2130903087;
    public static final int dictionary_line = 2130903088;
    public static final int download_over_metered = 2130903089;
    public static final int drawer_item_layout = 2130903090;
    public static final int emoji_ads_dlg_host_view = 2130903091;
    public static final int emoji_fragment = 2130903092;
    public static final int emoji_keyboard_page = 2130903093;
    public static final int emoji_keyboard_tab_icon = 2130903094;
    public static final int emoji_keyboard_tab_label = 2130903095;
    /**
     * emoji_palettes_new_view (2130903096) precedes emoji_palettes_view (2130903097) because n
     * sorts below v after the shared prefix.
     */
    public static final int emoji_palettes_new_view = 2130903096;
    public static final int emoji_palettes_view = 2130903097;
    public static final int emoji_sticker_fragment = 2130903098;
    public static final int emoji_sticker_layout = 2130903099;
    public static final int emojiplugin_apple = 2130903100;
    public static final int emojiplugin_default = 2130903101;
    public static final int emojiplugin_emojione = 2130903102;
    public static final int emojiplugin_layout = 2130903103;
    public static final int emojiplugin_tw = 2130903104;
    public static final int fb_normal_native_ads = 2130903105;
    public static final int flipfontgrid = 2130903106;
    public static final int font_picker_fragment = 2130903107;
    public static final int font_picker_griditem = 2130903108;
    public static final int font_picker_layout = 2130903109;
    public static final int fontgriditem = 2130903110;
    public static final int fontlistitem = 2130903111;
    public static final int fonts_fragment = 2130903112;
    public static final int fragment_custom_ads = 2130903113;
    public static final int fragment_splash = 2130903114;
    public static final int gif_category_item_layout = 2130903115;
    public static final int gif_container = 2130903116;
    public static final int gif_item_layout = 2130903117;
    public static final int gif_search_panel = 2130903118;
    public static final int hint_add_to_dictionary = 2130903119;
    public static final int homepage_bottom_menu = 2130903120;
    public static final int inbuy_fb_native_banner = 2130903121;
    public static final int input_new_view = 2130903122;
    public static final int input_view = 2130903123;
    public static final int internal_more_app_list_item = 2130903124;
    /**
     * First of 25 adjacent key_preview_ constants, at offsets 85 through 109 (2130903125 to
     * 2130903149). They sit together because the names share a prefix and sort as one run, from
     * blueflat to tuya.
     */
    public static final int key_preview_blueflat = 2130903125;
    public static final int key_preview_blueflatex = 2130903126;
    public static final int key_preview_chinapaper = 2130903127;
    public static final int key_preview_chrismasblue = 2130903128;
    public static final int key_preview_chrismasred = 2130903129;
    public static final int key_preview_chrismasredex = 2130903130;
    public static final int key_preview_daycloud = 2130903131;
    public static final int key_preview_dreamcolor = 2130903132;
    public static final int key_preview_gb = 2130903133;
    public static final int key_preview_happynewyearred = 2130903134;
    public static final int key_preview_ics = 2130903135;
    public static final int key_preview_kiwi = 2130903136;
    public static final int key_preview_leafdrop = 2130903137;
    public static final int key_preview_letterpaper = 2130903138;
    public static final int key_preview_newyearburgundy = 2130903139;
    public static final int key_preview_nightskycyan = 2130903140;
    /**
     * nightskycyan sorts before nightskyl because c is lower than l at the first differing
     * character. nightskyl sorts before nightstar because k is lower than t.
     */
    public static final int key_preview_nightskyl = 2130903141;
    public static final int key_preview_nightstar = 2130903142;
    public static final int key_preview_olive = 2130903143;
    public static final int key_preview_purpleheart = 2130903144;
    public static final int key_preview_rainbow = 2130903145;
    public static final int key_preview_sap = 2130903146;
    public static final int key_preview_trans_color = 2130903147;
    public static final int key_preview_tuhao = 2130903148;
    public static final int key_preview_tuya = 2130903149;
    /**
     * First value after the key_preview_ run: 2130903040 + 110 = 2130903150, exactly one more than
     * key_preview_tuya, so no gap is left between prefix groups.
     */
    public static final int loading_page = 2130903150;
    public static final int local_theme_fragment = 2130903151;
    public static final int menu_artemoji_container = 2130903152;
    public static final int menu_funnymagic_container = 2130903153;
    public static final int menu_gif_container = 2130903154;
    public static final int menu_panel = 2130903155;
    public static final int menu_panel_item = 2130903156;
    public static final int menu_panel_page = 2130903157;
    public static final int menu_sticker_container = 2130903158;
    public static final int menu_yantext_container = 2130903159;
    public static final int more_app_fragment = 2130903160;
    public static final int more_app_list_item = 2130903161;
    public static final int more_keys_keyboard = 2130903162;
    public static final int more_suggestions = 2130903163;
    public static final int mygriditem = 2130903164;
    public static final int mylistitem = 2130903165;
    public static final int native_ads_layout = 2130903166;
    public static final int new_ads_dialog_layout = 2130903167;
    /**
     * A name that extends another sorts directly after it, so new_ads_dialog_layout_full_screen at
     * 2130903168 follows new_ads_dialog_layout at 2130903167.
     */
    public static final int new_ads_dialog_layout_full_screen = 2130903168;
    public static final int new_editkeyboard_layout = 2130903169;
    public static final int new_font_picker_griditem = 2130903170;
    public static final int new_keyboard_drawer = 2130903171;
    public static final int new_more_app_list_item = 2130903172;
    public static final int new_remote_compat_ads_item = 2130903173;
    public static final int new_remote_compat_ads_template = 2130903174;
    public static final int new_remote_compat_double_ads_item = 2130903175;
    public static final int new_remote_compat_double_ads_template = 2130903176;
    public static final int new_remote_compat_theme_list_item = 2130903177;
    public static final int new_remote_hint_dlg = 2130903178;
    public static final int new_remote_theme_list_item = 2130903179;
    public static final int new_tpd_content = 2130903180;
    /**
     * Starts the eight notification_ constants, 2130903181 to 2130903188. Adding one more sorted
     * name anywhere above would shift every value after its slot by one. Code compiled against the
     * old numbers would then resolve each shifted number to the neighbouring layout's name.
     */
    public static final int notification_media_action = 2130903181;
    public static final int notification_media_cancel_action = 2130903182;
    public static final int notification_template_big_media = 2130903183;
    public static final int notification_template_big_media_narrow = 2130903184;
    public static final int notification_template_lines = 2130903185;
    public static final int notification_template_media = 2130903186;
    public static final int notification_template_part_chronometer = 2130903187;
    public static final int notification_template_part_time = 2130903188;
    public static final int online_theme_fragment = 2130903189;
    public static final int online_theme_manager_page_item = 2130903190;
    public static final int online_theme_tab_view = 2130903191;
    public static final int onlinemylistitem = 2130903192;
    public static final int onlinethemegrid = 2130903193;
    public static final int pagetabs = 2130903194;
    public static final int pn_view_count_down = 2130903195;
    public static final int pn_view_popup = 2130903196;
    public static final int pn_view_video = 2130903197;
    public static final int rate_dialog_layout = 2130903198;
    /**
     * remote_activity_theme opens the remote_ run at offset 159, which is 2130903199. The run ends
     * with remote_theme_list_item at offset 177, which is 2130903217.
     */
    public static final int remote_activity_theme = 2130903199;
    public static final int remote_compat_ads_item = 2130903200;
    public static final int remote_compat_ads_template = 2130903201;
    public static final int remote_compat_double_ads_item = 2130903202;
    public static final int remote_compat_double_ads_template = 2130903203;
    public static final int remote_compat_poster_list_item = 2130903204;
    /**
     * remote_compat_poster_list_item at 2130903204 sorts ahead of this entry because p precedes s.
     * That places the single-ads pair at 2130903205 and 2130903206.
     */
    public static final int remote_compat_single_ads_item = 2130903205;
    public static final int remote_compat_single_ads_template = 2130903206;
    public static final int remote_compat_theme_list_item = 2130903207;
    public static final int remote_hint_dlg = 2130903208;
    public static final int remote_local_theme_ads_fragment = 2130903209;
    public static final int remote_local_theme_compat_fragment = 2130903210;
    public static final int remote_local_theme_fragment = 2130903211;
    public static final int remote_online_theme_fragment = 2130903212;
    public static final int remote_rate_dlg = 2130903213;
    public static final int remote_suggest_poster = 2130903214;
    public static final int remote_suggest_poster_item = 2130903215;
    public static final int remote_theme_grid_item = 2130903216;
    public static final int remote_theme_list_item = 2130903217;
    public static final int research_feedback_activity = 2130903218;
    public static final int research_feedback_fragment_layout = 2130903219;
    public static final int research_feedback_layout = 2130903220;
    public static final int scan_ttf = 2130903221;
    public static final int scroll_indicator_item_layout = 2130903222;
    public static final int search_layout = 2130903223;
    public static final int seek_bar_dialog = 2130903224;
    public static final int select_dialog_item_material = 2130903225;
    public static final int select_dialog_multichoice_material = 2130903226;
    public static final int select_dialog_singlechoice_material = 2130903227;
    public static final int settings_layout = 2130903228;
    /**
     * setup_start_indicator_label precedes setup_step because a sorts before e after the shared
     * setup_st. setup_step precedes setup_steps_cards because a name that is a prefix of another
     * comes first. The nine setup_ entries occupy 2130903229 to 2130903237.
     */
    public static final int setup_start_indicator_label = 2130903229;
    public static final int setup_step = 2130903230;
    public static final int setup_steps_cards = 2130903231;
    public static final int setup_steps_screen = 2130903232;
    public static final int setup_steps_title = 2130903233;
    public static final int setup_welcome_screen = 2130903234;
    public static final int setup_welcome_title = 2130903235;
    public static final int setup_welcome_video = 2130903236;
    public static final int setup_wizard = 2130903237;
    public static final int sound_layout = 2130903238;
    public static final int sound_theme_fragment = 2130903239;
    public static final int sound_vibrate_switch_layout = 2130903240;
    /**
     * sounds_fragment comes after sound_vibrate_switch_layout because the underscore in sound_
     * sorts below the s in sounds. Its value is 2130903040 + 201 = 2130903241.
     */
    public static final int sounds_fragment = 2130903241;
    public static final int splash_ads_countdown = 2130903242;
    public static final int splash_content = 2130903243;
    public static final int sticker_category_layout = 2130903244;
    public static final int sticker_checkbox_item_layout = 2130903245;
    public static final int sticker_container = 2130903246;
    public static final int sticker_item = 2130903247;
    public static final int sticker_item_layout = 2130903248;
    public static final int sticker_layout = 2130903249;
    public static final int sticker_pager_item_layout = 2130903250;
    public static final int sticker_pager_layout = 2130903251;
    public static final int suggestion_divider = 2130903252;
    public static final int suggestion_info = 2130903253;
    public static final int suggestion_word = 2130903254;
    public static final int suggestions_strip = 2130903255;
    /**
     * At offset 216, with value 2130903256, this entry ends the names starting with s. tabstrip
     * follows at 2130903257 with no gap.
     */
    public static final int support_simple_spinner_dropdown_item = 2130903256;
    public static final int tabstrip = 2130903257;
    public static final int tb_munion_aditem = 2130903258;
    public static final int tb_munion_adview = 2130903259;
    /**
     * test_gc_keyboard_layout, test_input_test_layout and testmain take offsets 220 to 222. They
     * are again ordered with the underscore below the letters.
     */
    public static final int test_gc_keyboard_layout = 2130903260;
    public static final int test_input_test_layout = 2130903261;
    public static final int testmain = 2130903262;
    public static final int theme_drawer = 2130903263;
    public static final int theme_local_container = 2130903264;
    public static final int theme_online_container = 2130903265;
    public static final int theme_tab_preview_view = 2130903266;
    public static final int theme_tab_view = 2130903267;
    public static final int themecolorgrid = 2130903268;
    public static final int themegrid = 2130903269;
    public static final int themelistex = 2130903270;
    public static final int themetab = 2130903271;
    public static final int tool_bar = 2130903272;
    public static final int tool_bar_cursor_panel = 2130903273;
    public static final int tpd_content = 2130903274;
    public static final int umeng_common_download_notification = 2130903275;
    public static final int umeng_update_dialog = 2130903276;
    public static final int update_layout = 2130903277;
    public static final int user_dictionary_add_word = 2130903278;
    public static final int user_dictionary_add_word_fullscreen = 2130903279;
    public static final int user_dictionary_item = 2130903280;
    public static final int user_dictionary_preference_list_fragment = 2130903281;
    /**
     * wall_paper_fragment, at 2130903282, precedes wallpapergrid because the underscore after wall
     * sorts below p.
     */
    public static final int wall_paper_fragment = 2130903282;
    public static final int wallpapergrid = 2130903283;
    public static final int wallpapergriditem = 2130903284;
    public static final int yantext_listview_item_layout = 2130903285;
    public static final int yantext_pager_item_layout = 2130903286;
    public static final int yantext_panel_layout = 2130903287;
    public static final int zero_ads_dlg_full_screen = 2130903288;
    /**
     * Highest value: 2130903040 + 249 = 2130903289. That makes 250 identifiers in all, at offsets
     * 0 through 249.
     */
    public static final int zero_ads_dlg_host_view = 2130903289;

    /**
     * Public no-argument constructor with an empty body. Every field is static, so an instance
     * carries no state, and reading a field through an instance gives the same constant.
     */
    public R$layout() {
    }
}
