/*
 * Fixed int constants, one per named boolean flag, with values written by hand rather than
 * computed. They are compile-time constants, so Java inlines them into the classes that use them,
 * and those classes must be recompiled after a value changes here.
 */
package com.lantavel.barley.common;

public final class BoolResourceIds {


    public static final int use_new_style                      = 2131296294 ;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131296258;

    public static final int abc_allow_stacked_button_bar    = 2131296259;

    public static final int abc_config_actionMenuItemAllCaps = 2131296260;

    public static final int abc_config_closeDialogWhenTouchOutside = 2131296262;

    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131296263;

    /**
     * Declaration order does not follow numeric order: circle_indicator_snap is 2131296284 and
     * circle_indicator_centered is 2131296283. Only the name-to-value pairing matters.
     */
    public static final int default_circle_indicator_snap = 2131296284;

    public static final int default_circle_indicator_centered = 2131296283;

    public static final int default_line_indicator_centered = 2131296286;

    public static final int default_underline_indicator_fades = 2131296288;

    public static final int default_title_indicator_selected_bold = 2131296287;

    public static final int abc_action_bar_embed_tabs_pre_jb = 2131296257;
    
    public static final int abc_action_bar_embed_tabs = 2131296256;
    
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131296261;

    public static final int config_default_next_word_prediction = 2131296268 ;

    public static final int config_default_popup_preview = 2131296270 ;

    public static final int config_enable_show_popup_on_keypress_option = 2131296274 ;

    public static final int config_enable_show_voice_key_option = 2131296275 ;

    public static final int config_enable_usability_study_mode_option = 2131296276 ;

    public static final int config_show_more_keys_keyboard_at_touched_point = 2131296279 ;

    public static final int config_sliding_key_input_enabled = 2131296280 ;

    public static final int config_use_fullscreen_mode    = 2131296281;

    public static final int config_default_sound_enabled = 2131296271;

    public static final int config_default_vibration_enabled = 2131296272;

}
