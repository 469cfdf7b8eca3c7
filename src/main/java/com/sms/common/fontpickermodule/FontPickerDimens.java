/*
 * Android resource ids of dimension values for the font picker layouts, read with
 * Resources.getDimension, which returns pixels. Each id must exist in the app's compiled
 * resources, or the lookup throws Resources.NotFoundException.
 */
package com.sms.common.fontpickermodule;

public final class FontPickerDimens {
    public static final int font_picker_default_preview_text_size=2131427436;
    public static final int font_picker_font_name_padding=2131427437;
    public static final int font_picker_gridview_column_width=2131427438;
    public static final int font_picker_gridview_padding_left_to_right=2131427439;
    public static final int font_picker_gridview_padding_top_to_bottom=2131427440;
    public static final int font_picker_gridview_spacing=2131427441;
    public static final int font_picker_icon_select_margin=2131427442;
    public static final int font_picker_item_padding_bottom=2131427443;
    public static final int font_picker_item_padding_left=2131427444;
    public static final int font_picker_item_padding_right=2131427445;
    public static final int font_picker_item_padding_top=2131427446;
    public static final int font_picker_item_radius=2131427447;
    public static final int font_picker_name_text_size=2131427448;
    public static final int font_picker_preview_text_size=2131427449;
    public static final int font_picker_preview_textpadding=2131427450;
    public static final int font_picker_preview_textview_height=2131427451;
    public static final int new_font_picker_item_margin=2131427515;
    public static final int new_font_picker_item_title_size=2131427516;
    public static final int new_font_picker_list_view_padding=2131427517;
    /**
     * NewFontGridAdapter adds this height, truncated to whole pixels, to every cell height it
     * computes from the width and aspect ratio.
     */
    public static final int new_font_picker_title_height=2131427518;
}
