/*
 * Mirrors six colour resource ids of the keyboard's R class as constants, so settings code reaches
 * them through one class. Each field holds exactly its R.color counterpart, with the field names
 * kept as they stand.
 */
package com.android.keyboard.resources;

import com.android.keyboard.R;

/**
 * Colours of the keyboard settings screens (values in res/values/settings.xml).
 */
public final class ColorResources {
    public static final int main_old_barckgound = R.color.main_old_barckgound;
    public static final int theme_font_textcolor = R.color.theme_font_textcolor;
    public static final int thememanager_tab_color_selected = R.color.thememanager_tab_color_selected;
    public static final int thememanager_tab_color_unselected = R.color.thememanager_tab_color_unselected;
    public static final int thememanager_tab_color_selected_preview =
            R.color.thememanager_tab_color_selected_preview;
    public static final int thememanager_tab_color_unselected_preview =
            R.color.thememanager_tab_color_unselected_preview;
}
