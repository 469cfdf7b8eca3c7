/*
 * Drawable resource ids; FontGridAdapter swaps the two outline ids as cell backgrounds to show
 * which font is selected.
 */
package com.sms.common.fontpickermodule;

public final class FontPickerDrawables {
    public static final int font_picker_list_item_selector=2130838762;
    public static final int font_picker_outline_selected=2130838763;
    public static final int font_picker_outline_unselected=2130838764;
    public static final int font_picker_setting_icon_selected=2130838765;
    public static final int new_font_list_item_background=2130839082;
}
