/*
 * Maps names to int resource identifiers so other code can look up a view, layout element or
 * attribute value by name rather than by a bare number. The class has no methods and no mutable
 * state. Every field is public static final and set from an integer literal, which makes it a
 * compile-time constant: the compiler copies the value into each class that reads it, and the
 * field may serve as a switch case label. Feature groups come first, under short comments. The
 * rest follows under "other ids", and declaration order never implies value order.
 */
package com.app.res;

// resource ids
public final class ResourceIds {
	// emoji keyboard
	public final static int main_keyboard_frame = 2131558769;
	/**
	 * main_keyboard_frame, keyboard_view and the later key_preview_backing hold 2131558769,
	 * 2131558770 and 2131558768, but panel_container jumps to 2131558780. Fields next to each
	 * other in this file are not reliably next to each other in value, so no caller should reach
	 * one id by adding 1 to another.
	 */
	public final static int keyboard_view = 2131558770;
	public final static int panel_container = 2131558780;
	/**
	 * This emoji keyboard group spans 2131558696 (emoji_keyboard_page) to 2131558710
	 * (emoji_keyboard_alphabet2) but skips two values. 2131558698 is emoji_category_container and
	 * 2131558702 is buy_pro, both in the name-ordered block further down. Renumbering this group
	 * means checking those two fields too.
	 */
	public final static int emoji_action_bar = 2131558705;
	public final static int emoji_category_tabhost = 2131558699;
	public final static int emoji_category_page_id_view = 2131558704;
	/**
	 * emoji_keyboard_alphabet, _artemoji, _space, _yantext and _alphabet2 take 2131558706 through
	 * 2131558710 in the same relative order they are declared. The group's other fields are
	 * declared out of value order.
	 */
	public final static int emoji_keyboard_alphabet = 2131558706;
	public final static int emoji_keyboard_artemoji = 2131558707;
	public final static int emoji_keyboard_pager = 2131558703;
	public final static int emoji_keyboard_space = 2131558708;
	public final static int emoji_keyboard_view = 2131558697;
	public final static int emoji_keyboard_page = 2131558696;
	/**
	 * emoji_keyboard_delete (2131558701) sits one above emoji_keyboard_dummy (2131558700) although
	 * it is declared first. As constants both can be case labels in one switch; two labels there
	 * must not carry the same value or the switch will not compile.
	 */
	public final static int emoji_keyboard_delete = 2131558701;
	public final static int emoji_keyboard_dummy = 2131558700;
	public final static int emoji_keyboard_yantext = 2131558709;
	public final static int emoji_keyboard_alphabet2 = 2131558710;

	/**
	 * The nine action ids fill 2131558461 through 2131558469 in alphabetical order of their names,
	 * from actionCustomLabel up to actionUnspecified. They are declared here in a different order,
	 * so any ordering a caller needs must come from the values. For example, actionGo (2131558463)
	 * is lower than actionNone (2131558465) although it is declared after it.
	 */
	public final static int actionNone = 2131558465;
	public final static int actionGo = 2131558463;
	public final static int actionSearch = 2131558467;
	public final static int actionSend = 2131558468;
	public final static int actionNext = 2131558464;
	public final static int actionDone = 2131558462;
	public final static int actionPrevious = 2131558466;
	public final static int actionCustomLabel = 2131558461;
	public final static int actionUnspecified = 2131558469;

	/**
	 * 2131558768 is one below main_keyboard_frame, even though this field is declared after the
	 * action ids rather than with the keyboard frame.
	 */
	public final static int key_preview_backing = 2131558768;

	/**
	 * yantext_title_page_indicator (2131559127) belongs to the yantext run from 2131559117 to
	 * 2131559128. That run has no gaps, but two of its members are declared outside it:
	 * yantext_pager here and yantext_close_imageview further down.
	 */
	public final static int yantext_title_page_indicator = 2131559127;
	/*yantext*/
	public final static int yantext_page_poster = 2131559124;
	/**
	 * yantext_page_poster_container, yantext_page_poster (declared just above) and
	 * yantext_page_poster_cover take 2131559123, 2131559124 and 2131559125. The
	 * art_emoji_page_poster fields keep the same container, poster, cover order at 2131558612 to
	 * 2131558614.
	 */
	public final static int yantext_page_poster_container = 2131559123;
	public final static int yantext_page_poster_cover = 2131559125;
	public final static int yantext_listview = 2131559122;
	/**
	 * yantext_view1 to yantext_view4 are 2131559118 to 2131559121. Their numeric suffix matches
	 * their value order, so yantext_view1 + 2 equals yantext_view3 (2131559118 + 2 = 2131559120).
	 * Nothing in this class relies on that.
	 */
	public final static int yantext_view1 = 2131559118;
    public final static int yantext_view2 = 2131559119;
	public final static int yantext_view3 = 2131559120;
	public final static int yantext_view4 = 2131559121;
	/**
	 * 2131559117 is the lowest yantext value and comes right after theme_preview_icon_mask's
	 * 2131559116.
	 */
	public final static int yantext_contain_layout = 2131559117;

	/**
	 * enablewallpaper (2131559115) and theme_preview_icon_mask (2131559116) sit between
	 * wall_paper_fragment (2131559114, declared near the end) and the yantext run.
	 */
	public final static int enablewallpaper = 2131559115;
	/**
	 * 2131559128 is the top of the yantext run.
	 */
	public final static int yantext_pager = 2131559128;
	public final static int theme_preview_icon_mask = 2131559116;

	/**
	 * The sticker and plugin ids take 2131558711 through 2131558715. They continue directly from
	 * emoji_keyboard_alphabet2's 2131558710: fragment 711, content 712, emoji_preview_id 713,
	 * emojiplugin_content 714, row 715.
	 */
	public final static int emoji_sticker_content = 2131558712;
	public final static int emoji_sticker_fragment = 2131558711;
	public final static int row = 2131558715;
	public final static int emojiplugin_content = 2131558714;
	public final static int emoji_preview_id = 2131558713;

	/**
	 * The six dialog ids cover 2131558688 to 2131558693, declared out of value order. Title is
	 * lowest (688) and btn_no highest (693). emoji_fragment (694) and emoji_keyboard_scroller
	 * (695) fill the gap up to the emoji keyboard group.
	 */
	public final static int emoji_ads_dlg_bottom = 2131558689;
	public final static int emoji_ads_dlg_image = 2131558691;
	public final static int emoji_ads_dlg_btn_yes = 2131558692;
	public final static int emoji_ads_dlg_btn_no = 2131558693;
	public final static int emoji_ads_dlg_msg = 2131558690;
	public final static int emoji_ads_dlg_title = 2131558688;

	public final static int g = 2131558648;
	public final static int r = 2131558646;
	public final static int b = 2131558650;

	/**
	 * rTextView, gTextView and bTextView are 2131558645, 2131558647 and 2131558649. They alternate
	 * one apart with the single-letter fields above, which hold 2131558646, 2131558648 and
	 * 2131558650.
	 */
	public final static int rTextView = 2131558645;
	public final static int gTextView = 2131558647;
	public final static int bTextView = 2131558649;
	public final static int imageView = 2131558643;
	/**
	 * Each channel's text view is one below its seek bar: Red 636/637, Green 638/639, Blue 640/641
	 * (all with the 21315586 prefix). Alpha follows the same rule at 634/635 although it is
	 * declared after Blue.
	 */
	public final static int RedTextView = 2131558636;
	public final static int RedSeekBar = 2131558637;
	public final static int GreenTextView = 2131558638;
	public final static int GreenSeekBar = 2131558639;
	public final static int BlueTextView = 2131558640;
	public final static int BlueSeekBar = 2131558641;
	public final static int AlphaTextView = 2131558634;
	public final static int AlphaSeekBar = 2131558635;
	/**
	 * 2131558633 is the lowest value among the color picker fields. The clipboard and LED preview
	 * ids in the name-ordered block fill the values just below it, down to 2131558623.
	 */
	public final static int PreviewImageView = 2131558633;

	public final static int ColorPickLayout = 2131558642;
	/**
	 * The picker layout ids take 2131558651 for ColorPickerView and 2131558652 for
	 * CommonColorLayout1. CommonColorLayout1 comes right before CommonColor1 (2131558653).
	 */
	public final static int CommonColorLayout1 = 2131558652;
	public final static int CommonColorLayout2 = 2131558661;
	public final static int ColorPickerView = 2131558651;

	public final static int Relative = 2131558644;
	public final static int CommonColor1 = 2131558653;
	public final static int CommonColor2 = 2131558654;
	public final static int CommonColor3 = 2131558655;
	public final static int CommonColor4 = 2131558656;
	public final static int CommonColor5 = 2131558657;
	public final static int CommonColor6 = 2131558658;
	public final static int CommonColor7 = 2131558659;
	public final static int CommonColor8 = 2131558660;
	/**
	 * CommonColor9 is 2131558662, two above CommonColor8's 2131558660, because CommonColorLayout2
	 * takes 2131558661. CommonColor1 + (n − 1) therefore gives the right id only for n from 1 to
	 * 8. For n = 9 it gives 2131558661, which is the layout, not a color.
	 */
	public final static int CommonColor9 = 2131558662;
	public final static int CommonColor10 = 2131558663;
	public final static int CommonColor11 = 2131558664;
	public final static int CommonColor12 = 2131558665;
	public final static int CommonColor13 = 2131558666;
	public final static int CommonColor14 = 2131558667;
	public final static int CommonColor15 = 2131558668;

	/**
	 * OkCancelLayout (669), cancel (670) and ok (671), all with the 21315586 prefix, run
	 * consecutively. cancel is declared after ok but holds the lower value.
	 */
	public final static int OkCancelLayout = 2131558669;
	public final static int ok = 2131558671;
	public final static int cancel = 2131558670;
	/**
	 * 2131558695 lies between emoji_fragment (2131558694) and emoji_keyboard_page (2131558696),
	 * although it is declared far from both.
	 */
	public final static int emoji_keyboard_scroller = 2131558695;

	/**
	 * keyboard_drawer_logo (2131558842) belongs with the keyboard drawer values near 2131558840.
	 * It does not belong with the theme_drawer run that starts at 2131559043.
	 */
	public final static int keyboard_drawer_logo = 2131558842;
	/**
	 * In each theme drawer pair, the icon id is its label id plus 1. For example,
	 * theme_drawer_setting is 2131559043 and theme_drawer_ic_setting, declared in the name-ordered
	 * block, is 2131559044. theme_drawer_coloremoji (2131559045) pairs with 2131559046 in the same
	 * way, through to the last pair ending at 2131559060.
	 */
	public final static int theme_drawer_setting = 2131559043;
	public final static int theme_drawer_coloremoji = 2131559045;
	public final static int theme_drawer_ic_coloremoji = 2131559046;
	public final static int theme_drawer_fonts = 2131559047;
	public final static int theme_drawer_ic_fonts = 2131559048;
	public final static int theme_drawer_color = 2131559049;
	public final static int theme_drawer_ic_color = 2131559050;
	public final static int theme_drawer_wallpaper = 2131559051;
	public final static int theme_drawer_ic_wallpaper = 2131559052;
	public final static int theme_drawer_buy = 2131559053;
	public final static int theme_drawer_ic_buy = 2131559054;
	public final static int theme_drawer_share = 2131559055;
	public final static int theme_drawer_ic_share = 2131559056;
	public final static int theme_drawer_rate = 2131559057;
	public final static int theme_drawer_ic_rate = 2131559058;
	public final static int theme_drawer_facebook = 2131559059;
	public final static int theme_drawer_ic_facebook = 2131559060;

	/**
	 * show_gif_iv (2131558587) follows the loader ids app_container_viewgroup, icon_iv, message_tv
	 * and loading_viewgroup at 2131558583 to 2131558586.
	 */
	public final static int show_gif_iv = 2131558587;

	/**
	 * 2131558498 is the last of a run of key flag names, 2131558480 to 2131558498, whose values
	 * follow alphabetical name order. That run starts at alignLeft in the name-ordered block.
	 */
	public final static int shiftedLetterActivated = 2131558498;

	public final static int theme_alert_select = 2131558730;
	/**
	 * moreonlinefont (2131558723) opens the font picker run, which ends with fonts_fragment at
	 * 2131558733. theme_alert_select (730) and theme_preview_fontname (731) lie inside that run
	 * even though their names do not suggest it.
	 */
	public final static int moreonlinefont = 2131558723;

	public final static int emoji_fragment = 2131558694;

	/**
	 * install_font is 2131559135, next to reset_font (2131559134) and full_scan (2131559133). It
	 * is far from the theme_preview values declared beside it.
	 */
	public final static int install_font = 2131559135;
	/**
	 * theme_preview_color_flag, theme_preview_color, theme_preview_icon_select and
	 * theme_preview_name take 2131558607 to 2131558610.
	 */
	public final static int theme_preview_name = 2131558610;
	public final static int theme_preview_icon_select = 2131558609;
	/**
	 * theme_preview_icon_2 (2131558799) is one below theme_preview_icon (2131558800), but
	 * theme_preview_name_2 (2131558802) is far above theme_preview_name (2131558610). A "_2" field
	 * cannot be derived from its partner by a fixed offset.
	 */
	public final static int theme_preview_icon = 2131558800;
	public final static int theme_preview_icon_2 = 2131558799;
	public final static int theme_preview_downloaded = 2131558801;
    public final static int theme_preview_name_2 = 2131558802;

	public final static int theme_preview_fontname = 2131558731;
	/**
	 * tool_bar_no_function (2131559080) belongs to the tool_bar values 2131559072 to 2131559086
	 * listed near the end, although it is declared among the art emoji ids.
	 */
	public final static int tool_bar_no_function = 2131559080;
	public final static int theme_preview_color_flag = 2131558607;
	public final static int theme_preview_color = 2131558608;
	/**
	 * The art emoji ids fill 2131558611 through 2131558620 with no gaps. They start with
	 * art_emoji_page_list (611), which is declared last in this group, and end with
	 * art_emoji_panel_pager (620).
	 */
	public final static int art_emoji_item_text_wrapper = 2131558615;
	public final static int art_emoji_item_text = 2131558616;
	public final static int art_emoji_panel = 2131558617;
	public final static int art_emoji_panel_close = 2131558618;
	public final static int art_emoji_panel_pager = 2131558620;
	public final static int art_emoji_panel_pager_indicator = 2131558619;
    public final static int art_emoji_page_list = 2131558611;
	public final static int art_emoji_page_poster_container = 2131558612;
	public final static int art_emoji_page_poster = 2131558613;
	public final static int art_emoji_page_poster_cover = 2131558614;

	/**
	 * space is 2131558473, between functional (472) and stickyOff (474) in the key attribute
	 * values.
	 */
	public final static int space = 2131558473;

	/**
	 * The more-app screen ids run from more_app_comtainer (2131558595) to exit_btn (2131558604).
	 * Values 2131558599 to 2131558603 go to the loading and ad fields declared below and further
	 * on.
	 */
	public final static int flip_img_iv_in = 2131558597;
	public final static int flip_img_iv_out = 2131558598;
	public final static int exit_btn = 2131558604;
	public final static int more_app_list = 2131558596;
	public final static int more_app_comtainer = 2131558595;

	/**
	 * download_btn (2131558777) and more_app_download_btn (2131558796) are separate ids. Likewise
	 * btn_title (776) and more_app_btn_title (795), both with the 21315587 prefix. Looking up one
	 * where the other was assigned finds a different element.
	 */
	public final static int download_btn = 2131558777;
	public final static int selected_img = 2131558775;
	/**
	 * more_app_tag_position and more_app_tag_url are 2131558406 and 2131558407. tag_position and
	 * tag_url in the name-ordered block are 2131558411 and 2131558412. The two pairs do not share
	 * values, so a value stored under one key cannot be read back through the other.
	 */
	public final static int more_app_tag_position = 2131558406;
	public final static int more_app_tag_url = 2131558407;
	public final static int more_app_btn_title = 2131558795;
	/**
	 * The five bottom bar ids take 2131558781 to 2131558785 in the order tokeyborad, toemoji,
	 * toyantext, tokeyborad2, toartemoji, which differs from their declaration order.
	 * panel_container (2131558780) sits directly below them.
	 */
	public final static int bottom_bar_toemoji = 2131558782;
	public final static int bottom_bar_tokeyborad = 2131558781;
	public final static int bottom_bar_tokeyborad2 = 2131558784;
	public final static int bottom_bar_toartemoji = 2131558785;
	public final static int bottom_bar_toyantext = 2131558783;
	public final static int emoji_plugin_pressed_view = 2131558774;
	/**
	 * more_app_emoji_plugin_pressed_view (2131558792) and emoji_plugin_pressed_view (2131558774)
	 * are different values despite the shared suffix.
	 */
	public final static int more_app_emoji_plugin_pressed_view = 2131558792;
	public final static int more_app_img_container = 2131558791;
	public final static int select_emoji = 2131558793;
	public final static int down_emoji = 2131558794;
	public final static int more_app_download_btn = 2131558796;
	public final static int icon_iv = 2131558584;
	public final static int message_tv = 2131558585;
	public final static int app_container_viewgroup = 2131558583;
	public final static int loading_viewgroup = 2131558586;

	public final static int btn_title = 2131558776;
	/**
	 * progressBar (2131558600), speed_of_progress_tv (601) and loading_tip_tv (599) sit inside the
	 * more-app run. They are distinct from progress_circular and progress_horizontal at 2131558408
	 * and 2131558409.
	 */
	public final static int progressBar = 2131558600;
	public final static int speed_of_progress_tv = 2131558601;
	public final static int loading_tip_tv = 2131558599;
	/**
	 * content (2131558602) is a separate id from ads_content (2131558844) and from the many
	 * *_content fields below. Matching by name suffix will not give the same value.
	 */
	public final static int content = 2131558602;
	public final static int action_bar_title = 2131558532;
	/**
	 * deny_button (2131558682) and allow_button (2131558683) are adjacent, with deny one lower,
	 * although they are declared in different groups.
	 */
	public final static int allow_button = 2131558683;
	public final static int item_icon = 2131558685;
	public final static int item_name = 2131558686;
	/**
	 * alphabet (2131558439) starts the keyboard element run that ends with url at 2131558460. The
	 * run continues immediately into the action ids at 2131558461.
	 */
	public final static int alphabet = 2131558439;
	public final static int loading = 2131559038;
	public final static int drawer_item_list_view = 2131558855;

	public final static int main_activity_tab_image = 2131558760;

	/**
	 * The dictionary screen ids run from gridview (2131558672) to download_over_metered_prompt
	 * (2131558680). Two members are declared elsewhere: fullscan (673) and gridviewpreview (674).
	 */
	public final static int gridview = 2131558672;
	public final static int dictionary_line_progress_bar = 2131558675;
	public final static int dict_install_button = 2131558677;
	public final static int wordlist_button_switcher = 2131558676;
	public final static int dict_cancel_button = 2131558678;
	public final static int dict_delete_button = 2131558679;
	public final static int download_over_metered_prompt = 2131558680;

	public final static int ads_content = 2131558844;
	public final static int deny_button = 2131558682;
	/**
	 * edit_panel (2131559087) and clip_panel (2131559088) are adjacent values but are declared far
	 * apart.
	 */
	public final static int edit_panel = 2131559087;

	/**
	 * menu_panel_item_tag_key is 2131558414. It closes the low run that begins at
	 * action_bar_activity_content (2131558400) and is unrelated to the menu_panel_* values near
	 * 2131558786.
	 */
	public final static int menu_panel_item_tag_key = 2131558414;
	public final static int theme_fragment = 2131558920;
	public final static int theme_pagertab = 2131558923;
	/**
	 * online_theme_fragment is 2131558919 while local_theme_fragment is 2131558779. Code that
	 * picks a fragment id by mode must keep both constants; one cannot be computed from the other.
	 */
	public final static int online_theme_fragment = 2131558919;
	/**
	 * local_container (061), theme_list (062), online_container (063) and refresh_layout (064),
	 * all with the 21315590 prefix, are consecutive, in an order that differs from their
	 * declaration here.
	 */
	public final static int local_container = 2131559061;
	public final static int refresh_layout = 2131559064;
	public final static int online_container = 2131559063;
	public final static int theme_list = 2131559062;

	/**
	 * suggestions_strip (2131559031) and suggestion_strip_view (2131559070) have near-identical
	 * names but different values.
	 */
	public final static int suggestions_strip = 2131559031;
	public final static int gridviewpreview = 2131558674;

	/**
	 * The hev and sticker pager ids fill 2131559023 to 2131559030. hev_sticker_view (027) is
	 * declared in the name-ordered block, and sticker_pager_poster (028) follows it.
	 */
	public final static int sticker_pager_poster = 2131559028;
	public final static int sticker_pager_grid = 2131559029;
	public final static int hev_sticker_indicator = 2131559023;
	public final static int hev_simple_indicator = 2131559025;
	public final static int hev_simple_indicator_title = 2131559026;
	public final static int hev_simple_indicator_container = 2131559024;
	public final static int hev_pager_grid_view = 2131559030;

	/**
	 * sounds_fragment (2131559014) ends the sound settings run that starts at sound_content
	 * (2131559007). splash_picture takes the next value, 2131559015.
	 */
	public final static int sounds_fragment = 2131559014;

	/**
	 * The sticker category and element ids run from sticker_category_item_drawee_view (2131559016)
	 * to sticker_element_checkbox_player (2131559022), which is directly below
	 * hev_sticker_indicator's 2131559023.
	 */
	public final static int sticker_element_checkbox_player = 2131559022;
	public final static int sticker_element_drawee = 2131559021;
	public final static int sticker_element_stickerItem = 2131559020;
	public final static int sticker_category_title = 2131559019;
	public final static int sticker_category_item_drawee_view = 2131559016;
	public final static int sticker_category_download = 2131559017;
	public final static int sticker_category_cover = 2131559018;

	public final static int yantext_close_imageview = 2131559126;

	public final static int local_theme_fragment = 2131558779;
	public final static int theme_viewpager = 2131558924;
	/**
	 * remote_theme_grid_img (2131558965) and remote_theme_list_downloaded (2131558966) lie next to
	 * the remote_poster values at 2131558960 to 2131558964, not next to the other
	 * remote_theme_list values near 2131558895.
	 */
	public final static int remote_theme_grid_img = 2131558965;
	public final static int remote_theme_list = 2131558941;
	public final static int remote_theme_iv_no_data = 2131558942;
	/**
	 * remote_theme_list_img, remote_theme_title_container (declared below),
	 * remote_theme_list_title, remote_theme_list_cover and remote_theme_list_selected take
	 * 2131558895 to 2131558899.
	 */
	public final static int remote_theme_list_img = 2131558895;
	public final static int remote_theme_list_title = 2131558897;
	/**
	 * remote_theme_list_title_background1 (2131558878) and _background2 (2131558885) differ by 7.
	 * That offset separates every first-column field from its second-column twin among the compat
	 * theme values below.
	 */
	public final static int remote_theme_list_title_background1 = 2131558878;
	public final static int remote_theme_list_downloaded = 2131558966;
	public final static int remote_theme_list_selected = 2131558899;
	public final static int remote_theme_list_cover = 2131558898;
	public final static int remote_theme_list_title_background2 = 2131558885;
	public final static int remote_theme_list_title2 = 2131558886;
	/**
	 * The poster and title bar ids run from remote_theme_poster_wrapper (2131558932) to
	 * remote_theme_iv_no_data (2131558942). remote_suggest_poster (933), declared later, sits
	 * between the wrapper and the comment button.
	 */
	public final static int remote_theme_poster_wrapper = 2131558932;
	public final static int remote_theme_btn_comment = 2131558934;
	public final static int remote_theme_btn_like = 2131558935;
	public final static int remote_theme_btn_rate = 2131558936;
	public final static int remote_theme_btn_poster_action = 2131558937;
	public final static int remote_theme_title_bar_wrapper = 2131558938;
	public final static int remote_theme_title_bar_container = 2131558939;
	public final static int remote_theme_title_bar_refresh = 2131558940;

	/**
	 * remote_rate_dlg_icon (954), title (955), cancel (956) and ok (957), all with the 21315589
	 * prefix, are consecutive. The remote_hint_dlg fields repeat the cancel-then-ok order at
	 * 893/894.
	 */
	public final static int remote_rate_dlg_icon = 2131558954;
	public final static int remote_rate_dlg_btn_ok = 2131558957;

    /***********************************************ads**********************************************************************/
    public final static int ads_image_container = 2131558734;
    /**
     * ads_image_container (2131558734) and ads_image_view (2131558735) come right after
     * fonts_fragment's 2131558733.
     */
    public final static int ads_image_view = 2131558735;
    /**
     * loading_progress_bar (2131558778) differs from loading_container (582), loading_image (743),
     * loading_text (739) and loading (2131559038), all with the 21315587 prefix except the last.
     * Each loading_* id must be used as named.
     */
    public final static int loading_progress_bar = 2131558778;
    /**
     * cancel_action (2131558908) belongs to the notification values 2131558907 to 2131558918
     * declared in the name-ordered block.
     */
    public final static int cancel_action = 2131558908;

    /**
     * native_ads_title (718), action (719) and summary (720), all with the 21315587 prefix,
     * continue into native_ads_flag (721) and native_ads_flag_icon (722), which are declared
     * further down.
     */
    public final static int native_ads_action = 2131558719;
    public final static int native_ads_title = 2131558718;
    public final static int native_ads_summary = 2131558720;

    /**
     * The native ad ids take 2131558803 to 2131558809, with rel (808) between content and
     * call_to_action. yes_btn, adcancle_btn and the three countdown/skip fields continue the run
     * to 2131558814.
     */
    public final static int rel = 2131558808;
    public final static int native_ad_container = 2131558803;
    public final static int native_ad_mediaview = 2131558804;
    public final static int native_ad_icon = 2131558805;
    public final static int native_ad_title = 2131558806;
    public final static int native_ad_content = 2131558807;
    public final static int native_ad_call_to_action = 2131558809;

    public final static int countdown_text = 2131558813;
    public final static int skip_ads = 2131558812;
    public final static int countdown_skip = 2131558814;
    /*zero ads*/
    public final static int zero_ads_dlg_title = 2131558820;
    /**
     * The zero ads dialog ids fill 2131558815 to 2131558822, starting at zero_ads_dlg_btn_close.
     * zero_hint_dlg_bottom (817) is one of them despite its different prefix.
     */
    public final static int zero_ads_dlg_msg = 2131558816;
    public final static int zero_ads_dlg_btn_close = 2131558815;
    public final static int zero_ads_dlg_btn_yes = 2131558818;
    public final static int zero_ads_dlg_btn_no = 2131558819;
    public final static int zero_ads_dlg_bottom = 2131558822;
    public final static int zero_ads_divider = 2131558821;
	public final static int zero_hint_dlg_bottom = 2131558817;
	public final static int adcancle_btn = 2131558811;
	public final static int adlayout_fl = 2131558603;
    public final static int yes_btn = 2131558810;

	// other ids
	public final static int ClipBoardTitle = 2131558624;
	public final static int ClipGridView = 2131558627;
	public final static int ClipText = 2131558628;
	public final static int CustomLEDColorScrollView = 2131558629;
	public final static int PreviewLinearLayout = 2131558631;
	public final static int PreviewTextView = 2131558632;
	public final static int ScrollViewLinearLayout = 2131558630;
	/**
	 * action (2131558470) and action0 (2131558907) share a prefix but lie far apart; action0
	 * belongs to the notification run that ends at end_padder (2131558918).
	 */
	public final static int action = 2131558470;
	public final static int action0 = 2131558907;
	public final static int action_bar = 2131558564;
	/**
	 * 2131558400, the value of action_bar_activity_content, is the lowest value in the class.
	 */
	public final static int action_bar_activity_content = 2131558400;
	public final static int action_bar_container = 2131558563;
	public final static int action_bar_line_view = 2131558728;
	public final static int action_bar_root = 2131558559;
	public final static int action_bar_spinner = 2131558401;
	public final static int action_bar_subtitle = 2131558533;
	public final static int action_context_bar = 2131558565;
	public final static int action_divider = 2131558911;
	public final static int action_menu_divider = 2131558402;
	public final static int action_menu_presenter = 2131558403;
	public final static int action_mode_bar = 2131558561;
	public final static int action_mode_bar_stub = 2131558560;
	public final static int action_mode_close_button = 2131558534;
	public final static int action_preview = 2131559131;
	public final static int action_rate = 2131559129;
	public final static int action_show_more = 2131559130;
	public final static int activity_chooser_view_content = 2131558535;
	public final static int ad_image = 2131559034;
	public final static int adjust_height = 2131558508;
	public final static int adjust_width = 2131558509;
	public final static int alertTitle = 2131558547;
	public final static int alert_select = 2131558732;
	/**
	 * alignLeft, alignLeftOfCenter and alignRight are 2131558480 to 2131558482. They open the
	 * alphabetical flag run that ends at shiftedLetterActivated (2131558498).
	 */
	public final static int alignLeft = 2131558480;
	public final static int alignLeftOfCenter = 2131558481;
	public final static int alignRight = 2131558482;
	/**
	 * alphabetAutomaticShifted, alphabetManualShifted, alphabetShiftLockShifted and
	 * alphabetShiftLocked take 2131558440 to 2131558443, just after alphabet (439). The
	 * emojiCategory and symbol ids continue the run.
	 */
	public final static int alphabetAutomaticShifted = 2131558440;
	public final static int alphabetManualShifted = 2131558441;
	public final static int alphabetShiftLockShifted = 2131558442;
	public final static int alphabetShiftLocked = 2131558443;
	/**
	 * altCodeWhileTyping, enableLongPress, isRepeatable and noKeyPreview take 2131558476 to
	 * 2131558479 in name order, just below alignLeft.
	 */
	public final static int altCodeWhileTyping = 2131558476;
	/**
	 * always, collapseActionView, ifRoom, never and withText take 2131558510 to 2131558514 in name
	 * order.
	 */
	public final static int always = 2131558510;
	public final static int app_icon = 2131558737;
	public final static int app_name_text = 2131558738;
	public final static int auto = 2131558521;
	public final static int autoCorrectBold = 2131558526;
	public final static int autoCorrectUnderline = 2131558527;
	public final static int autoXScale = 2131558483;
	public final static int avatar = 2131558716;
	/**
	 * bold, boldItalic and italic hold 502 to 504, and beginning, end and middle hold 505 to 507,
	 * all with the 21315585 prefix. Each trio is in name order.
	 */
	public final static int beginning = 2131558505;
	public final static int bold = 2131558502;
	public final static int boldItalic = 2131558503;
	public final static int bottom = 2131558531;
	public final static int bottom_view_container = 2131558736;
	public final static int button = 2131558524;
	public final static int buttonPanel = 2131558542;
	public final static int buttons = 2131558681;
	public final static int buy_pro = 2131558702;
	/**
	 * center, centerCrop, centerInside, fitCenter, fitEnd, fitStart, fitXY and focusCrop take
	 * 2131558431 to 2131558438 in name order.
	 */
	public final static int center = 2131558431;
	public final static int centerCrop = 2131558432;
	public final static int centerInside = 2131558433;
	public final static int checkbox = 2131558556;
	public final static int chronometer = 2131558914;
	/**
	 * clamp (515), mirror (516) and repeat (517), all with the 21315585 prefix, are consecutive in
	 * name order.
	 */
	public final static int clamp = 2131558515;
	public final static int clear = 2131558626;
	public final static int clip_panel = 2131559088;
	public final static int collapseActionView = 2131558511;
	public final static int compal_list = 2131559065;
	public final static int compat_status_bar_view = 2131558841;
	public final static int container = 2131558717;
	public final static int contentPanel = 2131558548;
	public final static int content_pager = 2131558590;
	public final static int custom = 2131558554;
	public final static int customPanel = 2131558553;
	public final static int dark = 2131558522;
	public final static int decor_content_parent = 2131558562;
	public final static int default_activity_button = 2131558538;
	public final static int disableAdditionalMoreKeys = 2131558484;
	public final static int disableHome = 2131558418;
	public final static int disableKeyHintLabel = 2131558485;
	public final static int drawer_container = 2131559040;
	public final static int drawer_content = 2131559041;
	public final static int drawer_layout = 2131558588;
	public final static int drawer_logo = 2131559042;
	public final static int editText = 2131559039;
	public final static int edit_query = 2131558566;
	public final static int email = 2131558457;
	/**
	 * emojiCategory1 to emojiCategory6 are 2131558444 to 2131558449. emojiCategoryMore (450) and
	 * emojiRecents (451) follow, so emojiCategory1 + (n − 1) matches emojiCategoryn for n from 1
	 * to 6.
	 */
	public final static int emojiCategory1 = 2131558444;
	public final static int emojiCategory2 = 2131558445;
	public final static int emojiCategory3 = 2131558446;
	public final static int emojiCategory4 = 2131558447;
	public final static int emojiCategory5 = 2131558448;
	public final static int emojiCategory6 = 2131558449;
	public final static int emojiCategoryMore = 2131558450;
	public final static int emojiRecents = 2131558451;
	public final static int emoji_category_container = 2131558698;
	public final static int emoji_image = 2131558741;
	public final static int empty = 2131558471;
	public final static int enableLongPress = 2131558477;
	public final static int end = 2131558506;
	public final static int end_padder = 2131558918;
	public final static int expand_activities_button = 2131558536;
	public final static int expanded_menu = 2131558555;
	public final static int fillRight = 2131558501;
	public final static int finish_suggestion = 2131559071;
	public final static int fitCenter = 2131558434;
	public final static int fitEnd = 2131558435;
	public final static int fitStart = 2131558436;
	public final static int fitXY = 2131558437;
	public final static int focusCrop = 2131558438;
	public final static int followKeyHintLabelRatio = 2131558486;
	public final static int followKeyLabelRatio = 2131558487;
	public final static int followKeyLargeLabelRatio = 2131558488;
	public final static int followKeyLargeLetterRatio = 2131558489;
	public final static int followKeyLetterRatio = 2131558490;
	public final static int fontMonoSpace = 2131558491;
	public final static int fontNormal = 2131558492;
	public final static int font_picker_content = 2131558729;
	public final static int font_picker_font_name_preview = 2131558727;
	public final static int font_picker_gridview = 2131558724;
	public final static int font_picker_item_container = 2131558838;
	public final static int font_preview = 2131558725;
	public final static int font_preview_icon_select = 2131558726;
	public final static int fonts_fragment = 2131558733;
	public final static int fromCustomActionLabel = 2131558493;
	public final static int full_scan = 2131559133;
	public final static int fullscan = 2131558673;
	public final static int function_view_content = 2131558854;
	public final static int functional = 2131558472;
	/**
	 * The gif ids run from gif_category_item_drawee_view (2131558744) to gif_search_button
	 * (2131558759). git_item_drawee_view (752) falls inside that run.
	 */
	public final static int gif_back_button = 2131558757;
	public final static int gif_categories_grid_view = 2131558750;
	public final static int gif_category_cover = 2131558745;
	public final static int gif_category_flag = 2131558751;
	public final static int gif_category_item_drawee_view = 2131558744;
	public final static int gif_category_title = 2131558746;
	public final static int gif_container = 2131558747;
	public final static int gif_grid_view = 2131558749;
	public final static int gif_item_checkbox = 2131558755;
	public final static int gif_item_checkbox_player = 2131558754;
	public final static int gif_item_checkbox_player_container = 2131558753;
	public final static int gif_search_bar = 2131558756;
	public final static int gif_search_button = 2131558759;
	public final static int gif_search_edit_view = 2131558758;
	public final static int gif_swipe_refresh_widget = 2131558748;
	public final static int gift = 2131559139;
	public final static int git_item_drawee_view = 2131558752;
	public final static int guide_icon = 2131558890;
	public final static int hasHintLabel = 2131558494;
	public final static int hasPopupHint = 2131558495;
	public final static int hasShiftedLetterHint = 2131558496;
	public final static int hev_sticker_view = 2131559027;
	/**
	 * hideClipBar (2131558623) is below ClipBoardTitle (624), and hideClip (625) is above it. The
	 * clipboard ids therefore interleave rather than group by prefix.
	 */
	public final static int hideClip = 2131558625;
	public final static int hideClipBar = 2131558623;
	public final static int home = 2131558404;
	public final static int homeAsUp = 2131558419;
	public final static int icon = 2131558540;
	public final static int icon_only = 2131558518;
	public final static int ifRoom = 2131558512;
	public final static int im = 2131558458;
	public final static int image = 2131558537;
	public final static int img_container = 2131558771;
	/**
	 * The seven inbuy_ fields take 2131558761 to 2131558767. They sit just below
	 * key_preview_backing's 2131558768.
	 */
	public final static int inbuy_fb_native_banner = 2131558761;
	public final static int inbuy_fbnb_action = 2131558764;
	public final static int inbuy_fbnb_choice_container = 2131558767;
	public final static int inbuy_fbnb_icon = 2131558762;
	public final static int inbuy_fbnb_info_container = 2131558763;
	public final static int inbuy_fbnb_msg = 2131558766;
	public final static int inbuy_fbnb_title = 2131558765;
	public final static int info = 2131558917;
	public final static int input_drag_view = 2131558621;
	public final static int isRepeatable = 2131558478;
	public final static int italic = 2131558504;
	public final static int item_touch_helper_previous_elevation = 2131558405;
	/**
	 * The key_ ids take 2131558823 to 2131558837 in an order unrelated to their names.
	 * key_clipboard is lowest and key_back highest, while key_all, alphabetically first, is
	 * 2131558828.
	 */
	public final static int key_all = 2131558828;
	public final static int key_back = 2131558837;
	public final static int key_choose = 2131558830;
	public final static int key_clipboard = 2131558823;
	public final static int key_copy = 2131558826;
	public final static int key_cut = 2131558834;
	public final static int key_delet = 2131558835;
	public final static int key_down = 2131558831;
	public final static int key_end = 2131558825;
	public final static int key_home = 2131558824;
	public final static int key_left = 2131558827;
	public final static int key_paste = 2131558832;
	public final static int key_right = 2131558833;
	public final static int key_space = 2131558836;
	public final static int key_up = 2131558829;
	/**
	 * The keyboard_drawer_ads fields take 2131558846 to 2131558853, starting at _poster.
	 * keyboard_drawer_settings (2131558684) is unrelated to them.
	 */
	public final static int keyboard_drawer_ads_action = 2131558851;
	public final static int keyboard_drawer_ads_desc = 2131558853;
	public final static int keyboard_drawer_ads_icon = 2131558849;
	public final static int keyboard_drawer_ads_info = 2131558850;
	public final static int keyboard_drawer_ads_poster = 2131558846;
	public final static int keyboard_drawer_ads_tag = 2131558847;
	public final static int keyboard_drawer_ads_tag_container = 2131558848;
	public final static int keyboard_drawer_ads_title = 2131558852;
	public final static int keyboard_drawer_content = 2131558840;
	public final static int keyboard_drawer_settings = 2131558684;
	public final static int keyboard_layout_set_spinner = 2131558606;
	public final static int light = 2131558523;
	public final static int line1 = 2131558912;
	public final static int line3 = 2131558916;
	public final static int listMode = 2131558415;
	public final static int list_item = 2131558539;
	public final static int loading_container = 2131558582;
	public final static int loading_image = 2131558743;
	public final static int loading_text = 2131558739;
	public final static int mainLayout = 2131558592;
	public final static int mainLayoutMain = 2131558591;
	public final static int media_actions = 2131558910;
	public final static int menu_action_more_app = 2131559136;
	public final static int menu_app = 2131559138;
	public final static int menu_gift = 2131559140;
	public final static int menu_item_icon = 2131558789;
	public final static int menu_item_text = 2131558790;
	public final static int menu_panel_indicator = 2131558787;
	public final static int menu_panel_link = 2131558788;
	public final static int menu_panel_pager = 2131558786;
	public final static int menu_rate = 2131559137;
	public final static int middle = 2131558507;
	public final static int mirror = 2131558516;
	public final static int moon_image = 2131558740;
	public final static int more_app_img_background = 2131558772;
	public final static int more_keys_keyboard_view = 2131558797;
	public final static int more_suggestions_view = 2131558798;
	/**
	 * multiply, screen, src_atop, src_in and src_over take 2131558426 to 2131558430 in name order,
	 * just below center.
	 */
	public final static int multiply = 2131558426;
	public final static int nagetive_textview = 2131558773;
	public final static int native_ads_flag = 2131558721;
	public final static int native_ads_flag_icon = 2131558722;
	public final static int never = 2131558513;
	public final static int noKeyPreview = 2131558479;
	public final static int none = 2131558420;
	public final static int normal = 2131558416;
	public final static int number = 2131558452;
	public final static int pagetabs = 2131558922;
	public final static int parentPanel = 2131558544;
	public final static int phone = 2131558453;
	public final static int phoneSymbols = 2131558454;
	public final static int preserveCase = 2131558497;
	public final static int progress_circular = 2131558408;
	public final static int progress_frame = 2131559036;
	public final static int progress_horizontal = 2131558409;
	public final static int promoter_frame = 2131559035;
	public final static int radio = 2131558558;
	/**
	 * The remote_compat_ads fields cover 2131558856 to 2131558864, except
	 * remote_compat_ads_poster_container, which is 2131558845.
	 */
	public final static int remote_compat_ads_action = 2131558864;
	public final static int remote_compat_ads_desc = 2131558860;
	public final static int remote_compat_ads_icon = 2131558856;
	public final static int remote_compat_ads_info = 2131558857;
	public final static int remote_compat_ads_poster = 2131558861;
	public final static int remote_compat_ads_poster_container = 2131558845;
	public final static int remote_compat_ads_poster_normal = 2131558862;
	public final static int remote_compat_ads_tag = 2131558863;
	public final static int remote_compat_ads_tag_container = 2131558858;
	public final static int remote_compat_ads_title = 2131558859;
	/**
	 * The remote_compat_double_ads fields occupy 2131558866 to 2131558874. round_image_view (865)
	 * sits just below them.
	 */
	public final static int remote_compat_double_ads_action = 2131558872;
	public final static int remote_compat_double_ads_desc = 2131558874;
	public final static int remote_compat_double_ads_icon = 2131558870;
	public final static int remote_compat_double_ads_info = 2131558871;
	public final static int remote_compat_double_ads_poster = 2131558867;
	public final static int remote_compat_double_ads_poster_container = 2131558866;
	public final static int remote_compat_double_ads_tag = 2131558868;
	public final static int remote_compat_double_ads_tag_container = 2131558869;
	public final static int remote_compat_double_ads_title = 2131558873;
	public final static int remote_compat_poster_container = 2131558943;
	public final static int remote_compat_theme_ads_poster = 2131558945;
	public final static int remote_compat_theme_ads_poster_container = 2131558944;
	public final static int remote_compat_theme_ads_tag = 2131558946;
	public final static int remote_compat_theme_ads_tag_container = 2131558947;
	public final static int remote_compat_theme_ads_title = 2131558948;
	/**
	 * Each second-column compat theme id is its first-column twin plus 7, including twins named
	 * with the remote_theme_ prefix. For example, container1 876 becomes container2 883, list_img
	 * 877 becomes list_img2 884, and list_selected 882 becomes list_selected2 889 (all with the
	 * 21315588 prefix).
	 */
	public final static int remote_compat_theme_container = 2131558875;
	public final static int remote_compat_theme_container1 = 2131558876;
	public final static int remote_compat_theme_container2 = 2131558883;
	public final static int remote_compat_theme_cover = 2131558881;
	public final static int remote_compat_theme_cover2 = 2131558888;
	public final static int remote_compat_theme_list_downloaded = 2131558880;
	public final static int remote_compat_theme_list_downloaded2 = 2131558887;
	public final static int remote_compat_theme_list_img = 2131558877;
	public final static int remote_compat_theme_list_img2 = 2131558884;
	public final static int remote_compat_theme_list_selected = 2131558882;
	public final static int remote_compat_theme_list_selected2 = 2131558889;
	public final static int remote_compat_theme_list_title = 2131558879;
	/**
	 * remote_hint_dlg title (891), msg (892), cancel (893) and ok (894), all with the 21315588
	 * prefix, are consecutive. guide_icon (890) sits just before them.
	 */
	public final static int remote_hint_dlg_btn_cancel = 2131558893;
	public final static int remote_hint_dlg_btn_ok = 2131558894;
	public final static int remote_hint_dlg_msg = 2131558892;
	public final static int remote_hint_dlg_title = 2131558891;
	public final static int remote_local_ads_grid_view = 2131558950;
	public final static int remote_local_ads_list_view = 2131558949;
	public final static int remote_local_list_view = 2131558951;
	public final static int remote_online_list_view = 2131558953;
	public final static int remote_online_refresh_layout = 2131558952;
	public final static int remote_poster_ads_content = 2131558961;
	public final static int remote_poster_container = 2131558960;
	public final static int remote_poster_content = 2131558962;
	public final static int remote_poster_cover = 2131558964;
	public final static int remote_poster_img = 2131558963;
	public final static int remote_rate_dlg_btn_cancel = 2131558956;
	public final static int remote_rate_dlg_title = 2131558955;
	public final static int remote_suggest_poster = 2131558933;
	public final static int remote_suggest_poster_indicator = 2131558959;
	public final static int remote_suggest_poster_pager = 2131558958;
	public final static int remote_theme_title_container = 2131558896;
	public final static int repeat = 2131558517;
	/**
	 * The research_feedback ids fill 2131558967 to 2131558974, from _layout up to
	 * _include_history. They are not in name order.
	 */
	public final static int research_feedback_cancel_button = 2131558972;
	public final static int research_feedback_contents = 2131558969;
	public final static int research_feedback_fragment = 2131558968;
	public final static int research_feedback_include_account_name = 2131558970;
	public final static int research_feedback_include_history = 2131558974;
	public final static int research_feedback_include_recording_checkbox = 2131558971;
	public final static int research_feedback_layout = 2131558967;
	public final static int research_feedback_send_button = 2131558973;
	public final static int reset_font = 2131559134;
	public final static int right_icon_setting = 2131558687;
	public final static int round_image_view = 2131558865;
	public final static int scanresult = 2131558976;
	public final static int screen = 2131558427;
	public final static int scrollIndicatorDown = 2131558552;
	public final static int scrollIndicatorUp = 2131558549;
	public final static int scrollView = 2131558550;
	public final static int scroll_indicator_icon = 2131558978;
	public final static int scroll_indicator_icon_wrapper = 2131558977;
	public final static int search_badge = 2131558568;
	public final static int search_bar = 2131558567;
	public final static int search_button = 2131558569;
	public final static int search_close_btn = 2131558574;
	public final static int search_edit_frame = 2131558570;
	public final static int search_go_btn = 2131558576;
	public final static int search_mag_icon = 2131558571;
	public final static int search_plate = 2131558572;
	public final static int search_src_text = 2131558573;
	public final static int search_voice_btn = 2131558577;
	public final static int seek_bar_dialog_bar = 2131558981;
	public final static int seek_bar_dialog_value = 2131558980;
	public final static int select_dialog_listview = 2131558578;
	public final static int set_default_button = 2131558622;
	public final static int settings_content = 2131558982;
	/**
	 * setup_step1 to setup_step3 are 2131558994 to 2131558996, each its bullet plus 5. For
	 * example, setup_step1_bullet is 2131558989 and setup_step1 is 2131558994.
	 */
	public final static int setup_finish = 2131558998;
	public final static int setup_next = 2131558997;
	public final static int setup_start_indicator = 2131558984;
	public final static int setup_start_label = 2131558983;
	public final static int setup_step1 = 2131558994;
	public final static int setup_step1_bullet = 2131558989;
	public final static int setup_step2 = 2131558995;
	public final static int setup_step2_bullet = 2131558990;
	public final static int setup_step3 = 2131558996;
	public final static int setup_step3_bullet = 2131558991;
	public final static int setup_step_action_label = 2131558987;
	public final static int setup_step_bullets = 2131558988;
	public final static int setup_step_indicator = 2131558992;
	public final static int setup_step_instruction = 2131558986;
	public final static int setup_step_title = 2131558985;
	public final static int setup_steps_pane = 2131558993;
	public final static int setup_steps_screen = 2131559006;
	public final static int setup_title = 2131558999;
	public final static int setup_welcome_description = 2131559001;
	public final static int setup_welcome_image = 2131559003;
	public final static int setup_welcome_screen = 2131559005;
	public final static int setup_welcome_title = 2131559000;
	public final static int setup_welcome_video = 2131559002;
	public final static int setup_wizard = 2131559004;
	public final static int shortcut = 2131558557;
	public final static int showCustom = 2131558421;
	public final static int showHome = 2131558422;
	public final static int showTitle = 2131558423;
	public final static int simple_scan = 2131559132;
	/**
	 * The sound settings ids fill 2131559007 to 2131559013, from sound_content to vibrate_switch,
	 * before sounds_fragment at 2131559014.
	 */
	public final static int sound_content = 2131559007;
	public final static int sound_seek_bar = 2131559012;
	public final static int sound_settings = 2131559008;
	public final static int sound_switch = 2131559010;
	public final static int sound_switch_container = 2131559009;
	public final static int sound_volume_text = 2131559011;
	public final static int spacer = 2131558543;
	public final static int splash_container = 2131558594;
	public final static int splash_picture = 2131559015;
	public final static int split_action_bar = 2131558410;
	public final static int src_atop = 2131558428;
	public final static int src_in = 2131558429;
	public final static int src_over = 2131558430;
	public final static int standard = 2131558519;
	public final static int start_drawer = 2131558593;
	public final static int start_image = 2131558742;
	public final static int status_bar_latest_event_content = 2131558909;
	public final static int status_msg = 2131559037;
	public final static int stickyOff = 2131558474;
	public final static int stickyOn = 2131558475;
	public final static int submit_area = 2131558575;
	public final static int subtype_locale_spinner = 2131558605;
	/**
	 * suggestion_container, suggestion_search_wrapper, suggestion_search, suggestion_strip_view
	 * and finish_suggestion take 2131559067 to 2131559071, right after tool_bar_container
	 * (2131559066).
	 */
	public final static int suggestion_container = 2131559067;
	public final static int suggestion_search = 2131559069;
	public final static int suggestion_search_wrapper = 2131559068;
	public final static int suggestion_strip_view = 2131559070;
	public final static int symbols = 2131558455;
	public final static int symbolsShifted = 2131558456;
	public final static int tabMode = 2131558417;
	public final static int tab_layout = 2131558589;
	public final static int tab_title = 2131558921;
	public final static int tag_position = 2131558411;
	public final static int tag_url = 2131558412;
	public final static int text = 2131558459;
	public final static int text2 = 2131558915;
	public final static int textSpacerNoButtons = 2131558551;
	public final static int theme_drawer_ic_setting = 2131559044;
	public final static int theme_title = 2131559033;
	public final static int theme_unread = 2131559032;
	public final static int time = 2131558913;
	public final static int title = 2131558541;
	public final static int title_container = 2131558839;
	public final static int title_template = 2131558546;
	public final static int title_text_view = 2131558843;
	/**
	 * A tool_bar wrapper's id is its element's minus 1 for menu, edit and sticker, but minus 2 for
	 * theme, no_function, search and close. For example, tool_bar_theme_wrapper is 2131559077 and
	 * tool_bar_theme is 2131559079. Wrappers cannot be derived by one fixed offset.
	 */
	public final static int tool_bar = 2131559072;
	public final static int tool_bar_close = 2131559086;
	public final static int tool_bar_close_wrapper = 2131559084;
	public final static int tool_bar_container = 2131559066;
	public final static int tool_bar_edit = 2131559076;
	public final static int tool_bar_edit_wrapper = 2131559075;
	public final static int tool_bar_menu = 2131559074;
	public final static int tool_bar_menu_wrapper = 2131559073;
	public final static int tool_bar_no_function_wrapper = 2131559078;
	public final static int tool_bar_search = 2131559085;
	public final static int tool_bar_search_wrapper = 2131559083;
	public final static int tool_bar_sticker = 2131559082;
	public final static int tool_bar_sticker_wrapper = 2131559081;
	public final static int tool_bar_theme = 2131559079;
	public final static int tool_bar_theme_wrapper = 2131559077;
	public final static int toolbar = 2131558579;
	public final static int toolbar_button = 2131558581;
	public final static int toolbar_title = 2131558580;
	public final static int top = 2131558525;
	public final static int topPanel = 2131558545;
	public final static int tpd_btn_emoji = 2131558906;
	public final static int tpd_btn_more = 2131558905;
	public final static int tpd_btn_share = 2131558904;
	public final static int tpd_content = 2131558900;
	public final static int tpd_rate_container = 2131558902;
	public final static int tpd_try_theme_edit = 2131558903;
	public final static int tpd_tv_rate = 2131558901;
	public final static int triangle = 2131558529;
	public final static int ttffile = 2131558975;
	public final static int txt_search = 2131558979;
	public final static int umeng_common_icon_view = 2131559089;
	public final static int umeng_common_notification = 2131559093;
	public final static int umeng_common_notification_controller = 2131559090;
	public final static int umeng_common_progress_bar = 2131559096;
	public final static int umeng_common_progress_text = 2131559095;
	public final static int umeng_common_rich_notification_cancel = 2131559092;
	public final static int umeng_common_rich_notification_continue = 2131559091;
	public final static int umeng_common_title = 2131559094;
	public final static int umeng_update_content = 2131559100;
	public final static int umeng_update_frame = 2131559097;
	public final static int umeng_update_id_cancel = 2131559103;
	public final static int umeng_update_id_check = 2131559101;
	public final static int umeng_update_id_close = 2131559099;
	public final static int umeng_update_id_ignore = 2131559104;
	public final static int umeng_update_id_ok = 2131559102;
	public final static int umeng_update_wifi_indicator = 2131559098;
	public final static int underline = 2131558530;
	public final static int up = 2131558413;
	/**
	 * update_tip_info (2131559105) and update_ignore (2131559106) follow directly after the update
	 * dialog values that end at 2131559104.
	 */
	public final static int update_ignore = 2131559106;
	public final static int update_tip_info = 2131559105;
	public final static int url = 2131558460;
	public final static int useLogo = 2131558424;
	/**
	 * In each user_dictionary pair, the _label field is one below its field: shortcut_label
	 * 2131559110 and shortcut 2131559111, locale_label 2131559112 and locale 2131559113.
	 */
	public final static int user_dict_settings_add_dialog_top = 2131559107;
	public final static int user_dictionary_add_locale = 2131559113;
	public final static int user_dictionary_add_locale_label = 2131559112;
	public final static int user_dictionary_add_shortcut = 2131559111;
	public final static int user_dictionary_add_shortcut_label = 2131559110;
	public final static int user_dictionary_add_word_grid = 2131559109;
	public final static int user_dictionary_add_word_text = 2131559108;
	public final static int validTypedWordBold = 2131558528;
	public final static int vibrate_switch = 2131559013;
	/**
	 * The view_ fields take 2131558925 to 2131558931, from view_progress_bar to view_skip, just
	 * after theme_viewpager (924).
	 */
	public final static int view_close = 2131558927;
	public final static int view_count_down = 2131558930;
	public final static int view_mute = 2131558929;
	public final static int view_progress_bar = 2131558925;
	public final static int view_progress_text = 2131558926;
	public final static int view_skip = 2131558931;
	public final static int view_video = 2131558928;
	/**
	 * wall_paper_fragment (2131559114) is one below enablewallpaper, which is declared in the
	 * first part of the class.
	 */
	public final static int wall_paper_fragment = 2131559114;
	public final static int wide = 2131558520;
	public final static int withIconLeft = 2131558499;
	public final static int withIconRight = 2131558500;
	public final static int withText = 2131558514;
	/**
	 * disableHome, homeAsUp, none, showCustom, showHome, showTitle, useLogo and wrap_content take
	 * 2131558418 to 2131558425 in name order. wrap_content thus sits just below multiply.
	 */
	public final static int wrap_content = 2131558425;

}
