/*
 * View ids looked up in each grid cell; font_preview holds the sample text and, in
 * FontGridAdapter, also carries the outline background.
 */
package com.sms.common.fontpickermodule;

public final class FontPickerIds {
    public static final int font_picker_font_name_preview=2131558727;
    public static final int font_picker_gridview=2131558724;
    public static final int font_picker_item_container=2131558838;
    public static final int font_preview=2131558725;
    public static final int font_preview_icon_select=2131558726;
    public static final int title_container=2131558839;
}
