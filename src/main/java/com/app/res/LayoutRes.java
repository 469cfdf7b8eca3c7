/*
 * Holds 250 int constants whose values run without gaps from 0x7f030000 to 0x7f0300f9, in the
 * order the fields appear, so the low 16 bits of each value equal that field's zero-based
 * position. The fields are in ascending character order of name, with an underscore sorting before
 * any letter, and that order ties each name to its number. Every field is static, final and set
 * from a literal, so Java treats each as a constant variable: code that refers to one copies its
 * value when that code is compiled. The class holds no state and needs no call order.
 */
package com.app.res;

// Layout resource ids.
public final class LayoutRes {
  /**
   * The run starts at offset 0x0000. The upper 16 bits, 0x7f03, are the same for every field here
   * and differ from the 0x7f10 prefix in MenuRes and the 0x7f06 prefix in RawRes, so no value in
   * this class equals one in either of those. Within this class every value is distinct, so any
   * two of these fields can serve as case labels in one switch without a duplicate-label error.
   */
  public static final int abc_action_bar_title_item = 0x7f030000;
  public static final int abc_action_bar_up_container = 0x7f030001;
  public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
  public static final int abc_action_menu_item_layout = 0x7f030003;
  public static final int abc_action_menu_layout = 0x7f030004;
  public static final int abc_action_mode_bar = 0x7f030005;
  public static final int abc_action_mode_close_item_material = 0x7f030006;
  public static final int abc_activity_chooser_view = 0x7f030007;
  public static final int abc_activity_chooser_view_list_item = 0x7f030008;
  public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
  public static final int abc_alert_dialog_material = 0x7f03000a;
  public static final int abc_dialog_title_material = 0x7f03000b;
  public static final int abc_expanded_menu_layout = 0x7f03000c;
  public static final int abc_list_menu_item_checkbox = 0x7f03000d;
  public static final int abc_list_menu_item_icon = 0x7f03000e;
  public static final int abc_list_menu_item_layout = 0x7f03000f;
  public static final int abc_list_menu_item_radio = 0x7f030010;
  public static final int abc_popup_menu_item_layout = 0x7f030011;
  public static final int abc_screen_content_include = 0x7f030012;
  public static final int abc_screen_simple = 0x7f030013;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
  public static final int abc_screen_toolbar = 0x7f030015;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
  public static final int abc_search_view = 0x7f030017;
  public static final int abc_select_dialog_material = 0x7f030018;
  /**
   * The 25 abc_ fields above take offsets 0x00 through 0x18, so this first name past that prefix
   * lands on 0x19, which is 25. If the gap-free, name-ordered run is kept, adding or removing a
   * name anywhere above moves every later value by one. Because callers hold copied constant
   * values, those callers must then be recompiled to see the new numbers.
   */
  public static final int action_bar_layout = 0x7f030019;
  public static final int activity_imgae_loading = 0x7f03001a;
  public static final int activity_keyboard_common = 0x7f03001b;
  public static final int activity_more_app = 0x7f03001c;
  public static final int activity_progress_bar_loading = 0x7f03001d;
  public static final int activity_theme = 0x7f03001e;
  /**
   * ad_fl and ad_layout come before additional_subtype_dialog because '_' (0x5F) sorts below 'd'
   * (0x64). That gives ad_fl 0x1f (31), ad_layout 0x20 (32) and additional_subtype_dialog 0x21
   * (33).
   */
  public static final int ad_fl = 0x7f03001f;
  public static final int ad_layout = 0x7f030020;
  public static final int additional_subtype_dialog = 0x7f030021;
  public static final int ads_banner_layout = 0x7f030022;
  public static final int advcolorthemegriditem = 0x7f030023;
  public static final int art_emoji_page = 0x7f030024;
  public static final int art_emoji_page_item = 0x7f030025;
  public static final int art_emoji_panel = 0x7f030026;
  public static final int bottom_banner_ad = 0x7f030027;
  public static final int change_size_drag_view = 0x7f030028;
  public static final int clipboard_layout = 0x7f030029;
  public static final int clipboard_list_item = 0x7f03002a;
  public static final int colordialog = 0x7f03002b;
  public static final int colorpickerlayout = 0x7f03002c;
  public static final int colorthemegrid = 0x7f03002d;
  public static final int colorthemegriditem = 0x7f03002e;
  public static final int custom_preference = 0x7f03002f;
  public static final int dictionary_line = 0x7f030030;
  public static final int download_over_metered = 0x7f030031;
  public static final int drawer_item_layout = 0x7f030032;
  public static final int emoji_ads_dlg_host_view = 0x7f030033;
  public static final int emoji_fragment = 0x7f030034;
  public static final int emoji_keyboard_page = 0x7f030035;
  public static final int emoji_keyboard_tab_icon = 0x7f030036;
  public static final int emoji_keyboard_tab_label = 0x7f030037;
  /**
   * emoji_palettes_new_view precedes emoji_palettes_view because 'n' sorts below 'v', so it takes
   * 0x38 and the shorter name takes 0x39.
   */
  public static final int emoji_palettes_new_view = 0x7f030038;
  public static final int emoji_palettes_view = 0x7f030039;
  public static final int emoji_sticker_fragment = 0x7f03003a;
  public static final int emoji_sticker_layout = 0x7f03003b;
  /**
   * The emoji_ names end at 0x3b and the emojiplugin_ names start at 0x3c, because the '_' after
   * "emoji" sorts below the 'p' of "emojiplugin".
   */
  public static final int emojiplugin_apple = 0x7f03003c;
  public static final int emojiplugin_default = 0x7f03003d;
  public static final int emojiplugin_emojione = 0x7f03003e;
  public static final int emojiplugin_layout = 0x7f03003f;
  public static final int emojiplugin_tw = 0x7f030040;
  public static final int fb_normal_native_ads = 0x7f030041;
  public static final int flipfontgrid = 0x7f030042;
  public static final int font_picker_fragment = 0x7f030043;
  public static final int font_picker_griditem = 0x7f030044;
  public static final int font_picker_layout = 0x7f030045;
  public static final int fontgriditem = 0x7f030046;
  public static final int fontlistitem = 0x7f030047;
  public static final int fonts_fragment = 0x7f030048;
  public static final int fragment_custom_ads = 0x7f030049;
  public static final int fragment_splash = 0x7f03004a;
  public static final int gif_category_item_layout = 0x7f03004b;
  public static final int gif_container = 0x7f03004c;
  public static final int gif_item_layout = 0x7f03004d;
  public static final int gif_search_panel = 0x7f03004e;
  public static final int hint_add_to_dictionary = 0x7f03004f;
  public static final int homepage_bottom_menu = 0x7f030050;
  public static final int inbuy_fb_native_banner = 0x7f030051;
  public static final int input_new_view = 0x7f030052;
  public static final int input_view = 0x7f030053;
  public static final int internal_more_app_list_item = 0x7f030054;
  /**
   * The 25 key_preview_ fields run from 0x55 (85) through 0x6d (109). Any one of them is the first
   * plus its position in the block: key_preview_ics is the eleventh, so 0x55 + 10 = 0x5f.
   */
  public static final int key_preview_blueflat = 0x7f030055;
  public static final int key_preview_blueflatex = 0x7f030056;
  public static final int key_preview_chinapaper = 0x7f030057;
  public static final int key_preview_chrismasblue = 0x7f030058;
  public static final int key_preview_chrismasred = 0x7f030059;
  public static final int key_preview_chrismasredex = 0x7f03005a;
  public static final int key_preview_daycloud = 0x7f03005b;
  public static final int key_preview_dreamcolor = 0x7f03005c;
  public static final int key_preview_gb = 0x7f03005d;
  public static final int key_preview_happynewyearred = 0x7f03005e;
  public static final int key_preview_ics = 0x7f03005f;
  public static final int key_preview_kiwi = 0x7f030060;
  public static final int key_preview_leafdrop = 0x7f030061;
  public static final int key_preview_letterpaper = 0x7f030062;
  public static final int key_preview_newyearburgundy = 0x7f030063;
  public static final int key_preview_nightskycyan = 0x7f030064;
  public static final int key_preview_nightskyl = 0x7f030065;
  /**
   * nightskycyan and nightskyl come before nightstar because 'k' sorts below 't'. That leaves
   * nightstar at 0x66.
   */
  public static final int key_preview_nightstar = 0x7f030066;
  public static final int key_preview_olive = 0x7f030067;
  public static final int key_preview_purpleheart = 0x7f030068;
  public static final int key_preview_rainbow = 0x7f030069;
  public static final int key_preview_sap = 0x7f03006a;
  public static final int key_preview_trans_color = 0x7f03006b;
  public static final int key_preview_tuhao = 0x7f03006c;
  public static final int key_preview_tuya = 0x7f03006d;
  public static final int loading_page = 0x7f03006e;
  public static final int local_theme_fragment = 0x7f03006f;
  public static final int menu_artemoji_container = 0x7f030070;
  public static final int menu_funnymagic_container = 0x7f030071;
  public static final int menu_gif_container = 0x7f030072;
  public static final int menu_panel = 0x7f030073;
  public static final int menu_panel_item = 0x7f030074;
  public static final int menu_panel_page = 0x7f030075;
  public static final int menu_sticker_container = 0x7f030076;
  public static final int menu_yantext_container = 0x7f030077;
  public static final int more_app_fragment = 0x7f030078;
  public static final int more_app_list_item = 0x7f030079;
  public static final int more_keys_keyboard = 0x7f03007a;
  public static final int more_suggestions = 0x7f03007b;
  public static final int mygriditem = 0x7f03007c;
  public static final int mylistitem = 0x7f03007d;
  public static final int native_ads_layout = 0x7f03007e;
  public static final int new_ads_dialog_layout = 0x7f03007f;
  /**
   * A name that is a prefix of another sorts first, so new_ads_dialog_layout takes 0x7f and this
   * longer name takes the next value. 0x7f03007f + 1 = 0x7f030080, and the carry stays inside the
   * low 16 bits.
   */
  public static final int new_ads_dialog_layout_full_screen = 0x7f030080;
  public static final int new_editkeyboard_layout = 0x7f030081;
  public static final int new_font_picker_griditem = 0x7f030082;
  public static final int new_keyboard_drawer = 0x7f030083;
  public static final int new_more_app_list_item = 0x7f030084;
  public static final int new_remote_compat_ads_item = 0x7f030085;
  public static final int new_remote_compat_ads_template = 0x7f030086;
  public static final int new_remote_compat_double_ads_item = 0x7f030087;
  public static final int new_remote_compat_double_ads_template = 0x7f030088;
  public static final int new_remote_compat_theme_list_item = 0x7f030089;
  public static final int new_remote_hint_dlg = 0x7f03008a;
  public static final int new_remote_theme_list_item = 0x7f03008b;
  public static final int new_tpd_content = 0x7f03008c;
  /**
   * The eight notification_ fields fill offsets 0x8d through 0x94.
   * notification_media_cancel_action sits between the two media entries because "action" is a
   * prefix of nothing else here while "media_a" sorts below "media_c".
   */
  public static final int notification_media_action = 0x7f03008d;
  public static final int notification_media_cancel_action = 0x7f03008e;
  public static final int notification_template_big_media = 0x7f03008f;
  public static final int notification_template_big_media_narrow = 0x7f030090;
  public static final int notification_template_lines = 0x7f030091;
  public static final int notification_template_media = 0x7f030092;
  public static final int notification_template_part_chronometer = 0x7f030093;
  public static final int notification_template_part_time = 0x7f030094;
  public static final int online_theme_fragment = 0x7f030095;
  public static final int online_theme_manager_page_item = 0x7f030096;
  public static final int online_theme_tab_view = 0x7f030097;
  /**
   * onlinemylistitem follows online_theme_tab_view because '_' sorts below 'm'. This puts it at
   * 0x98 instead of next to the other online_ names.
   */
  public static final int onlinemylistitem = 0x7f030098;
  public static final int onlinethemegrid = 0x7f030099;
  public static final int pagetabs = 0x7f03009a;
  public static final int pn_view_count_down = 0x7f03009b;
  public static final int pn_view_popup = 0x7f03009c;
  public static final int pn_view_video = 0x7f03009d;
  public static final int rate_dialog_layout = 0x7f03009e;
  public static final int remote_activity_theme = 0x7f03009f;
  /**
   * The eight remote_compat_ fields take offsets 0xa0 (160) through 0xa7 (167). remote_hint_dlg
   * follows them at 0xa8 because 'c' sorts below 'h'.
   */
  public static final int remote_compat_ads_item = 0x7f0300a0;
  public static final int remote_compat_ads_template = 0x7f0300a1;
  public static final int remote_compat_double_ads_item = 0x7f0300a2;
  public static final int remote_compat_double_ads_template = 0x7f0300a3;
  public static final int remote_compat_poster_list_item = 0x7f0300a4;
  public static final int remote_compat_single_ads_item = 0x7f0300a5;
  public static final int remote_compat_single_ads_template = 0x7f0300a6;
  public static final int remote_compat_theme_list_item = 0x7f0300a7;
  public static final int remote_hint_dlg = 0x7f0300a8;
  public static final int remote_local_theme_ads_fragment = 0x7f0300a9;
  public static final int remote_local_theme_compat_fragment = 0x7f0300aa;
  public static final int remote_local_theme_fragment = 0x7f0300ab;
  public static final int remote_online_theme_fragment = 0x7f0300ac;
  public static final int remote_rate_dlg = 0x7f0300ad;
  public static final int remote_suggest_poster = 0x7f0300ae;
  public static final int remote_suggest_poster_item = 0x7f0300af;
  public static final int remote_theme_grid_item = 0x7f0300b0;
  public static final int remote_theme_list_item = 0x7f0300b1;
  public static final int research_feedback_activity = 0x7f0300b2;
  public static final int research_feedback_fragment_layout = 0x7f0300b3;
  public static final int research_feedback_layout = 0x7f0300b4;
  public static final int scan_ttf = 0x7f0300b5;
  public static final int scroll_indicator_item_layout = 0x7f0300b6;
  public static final int search_layout = 0x7f0300b7;
  public static final int seek_bar_dialog = 0x7f0300b8;
  public static final int select_dialog_item_material = 0x7f0300b9;
  public static final int select_dialog_multichoice_material = 0x7f0300ba;
  public static final int select_dialog_singlechoice_material = 0x7f0300bb;
  public static final int settings_layout = 0x7f0300bc;
  /**
   * The nine setup_ fields span 0xbd through 0xc5. setup_step (0xbe) comes before
   * setup_steps_cards (0xbf) because a prefix sorts first.
   */
  public static final int setup_start_indicator_label = 0x7f0300bd;
  public static final int setup_step = 0x7f0300be;
  public static final int setup_steps_cards = 0x7f0300bf;
  public static final int setup_steps_screen = 0x7f0300c0;
  public static final int setup_steps_title = 0x7f0300c1;
  public static final int setup_welcome_screen = 0x7f0300c2;
  public static final int setup_welcome_title = 0x7f0300c3;
  public static final int setup_welcome_video = 0x7f0300c4;
  public static final int setup_wizard = 0x7f0300c5;
  public static final int sound_layout = 0x7f0300c6;
  public static final int sound_theme_fragment = 0x7f0300c7;
  public static final int sound_vibrate_switch_layout = 0x7f0300c8;
  /**
   * sounds_fragment lands after every sound_ name, at 0xc9, since '_' sorts below 's'.
   */
  public static final int sounds_fragment = 0x7f0300c9;
  public static final int splash_ads_countdown = 0x7f0300ca;
  public static final int splash_content = 0x7f0300cb;
  public static final int sticker_category_layout = 0x7f0300cc;
  public static final int sticker_checkbox_item_layout = 0x7f0300cd;
  public static final int sticker_container = 0x7f0300ce;
  public static final int sticker_item = 0x7f0300cf;
  public static final int sticker_item_layout = 0x7f0300d0;
  public static final int sticker_layout = 0x7f0300d1;
  public static final int sticker_pager_item_layout = 0x7f0300d2;
  public static final int sticker_pager_layout = 0x7f0300d3;
  public static final int suggestion_divider = 0x7f0300d4;
  public static final int suggestion_info = 0x7f0300d5;
  public static final int suggestion_word = 0x7f0300d6;
  /**
   * suggestions_strip (0xd7) follows suggestion_word (0xd6) for the same reason: the '_' in
   * "suggestion_" sorts below the 's' in "suggestions".
   */
  public static final int suggestions_strip = 0x7f0300d7;
  public static final int support_simple_spinner_dropdown_item = 0x7f0300d8;
  public static final int tabstrip = 0x7f0300d9;
  public static final int tb_munion_aditem = 0x7f0300da;
  public static final int tb_munion_adview = 0x7f0300db;
  public static final int test_gc_keyboard_layout = 0x7f0300dc;
  public static final int test_input_test_layout = 0x7f0300dd;
  /**
   * testmain comes after test_gc_keyboard_layout and test_input_test_layout, giving 0xde, because
   * '_' sorts below 'm'.
   */
  public static final int testmain = 0x7f0300de;
  public static final int theme_drawer = 0x7f0300df;
  public static final int theme_local_container = 0x7f0300e0;
  public static final int theme_online_container = 0x7f0300e1;
  public static final int theme_tab_preview_view = 0x7f0300e2;
  public static final int theme_tab_view = 0x7f0300e3;
  /**
   * themecolorgrid follows theme_tab_view at 0xe4 because '_' sorts below 'c'. The theme_ names
   * therefore occupy 0xdf through 0xe3 as one block.
   */
  public static final int themecolorgrid = 0x7f0300e4;
  public static final int themegrid = 0x7f0300e5;
  public static final int themelistex = 0x7f0300e6;
  public static final int themetab = 0x7f0300e7;
  public static final int tool_bar = 0x7f0300e8;
  public static final int tool_bar_cursor_panel = 0x7f0300e9;
  public static final int tpd_content = 0x7f0300ea;
  public static final int umeng_common_download_notification = 0x7f0300eb;
  public static final int umeng_update_dialog = 0x7f0300ec;
  public static final int update_layout = 0x7f0300ed;
  public static final int user_dictionary_add_word = 0x7f0300ee;
  public static final int user_dictionary_add_word_fullscreen = 0x7f0300ef;
  public static final int user_dictionary_item = 0x7f0300f0;
  public static final int user_dictionary_preference_list_fragment = 0x7f0300f1;
  public static final int wall_paper_fragment = 0x7f0300f2;
  /**
   * wallpapergrid (0xf3) follows wall_paper_fragment (0xf2) because the '_' after "wall" sorts
   * below 'p'.
   */
  public static final int wallpapergrid = 0x7f0300f3;
  public static final int wallpapergriditem = 0x7f0300f4;
  public static final int yantext_listview_item_layout = 0x7f0300f5;
  public static final int yantext_pager_item_layout = 0x7f0300f6;
  public static final int yantext_panel_layout = 0x7f0300f7;
  public static final int zero_ads_dlg_full_screen = 0x7f0300f8;
  /**
   * This is the highest value. Offset 0xf9 is 249, the zero-based index of the 250th field, so
   * every value stays below 0x7f030100 and the third byte is 0x03 throughout.
   */
  public static final int zero_ads_dlg_host_view = 0x7f0300f9;
}
