package com.sms.common.fontpickermodule;

/**
 * Layout resource ids used for inflation. They must match the app's compiled resources, or inflate
 * fails.
 */
public final class FontPickerLayouts {

 /**
 * Flattened value of layout/font_picker_fragment
 */
    public static final int font_picker_fragment=0x7f030043;

 /**
 * Flattened value of layout/font_picker_griditem
 */
    public static final int font_picker_griditem=0x7f030044;

 /**
 * Flattened value of layout/new_font_picker_griditem
 */
    public static final int new_font_picker_griditem=0x7f030082;
 }
