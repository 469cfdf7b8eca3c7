/*
 * Copies the color just picked under pref_theme_keyboard_bg into pref_theme_custom_keyboard_bg and
 * into the first color theme entry, then refreshes the preview.
 */
package com.android.keyboard.setting;

import com.android.keyboard.theme.ThemeColorConfig;

class KeyboardBgSaveTask implements Runnable {

    final KeyboardBgDismissListener listener;

    KeyboardBgSaveTask(KeyboardBgDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ThemeColorPagesViewer viewer = this.listener.parent.viewer;
        String key = "pref_theme_keyboard_bg";
        String bgColor = ThemeColorPagesViewer.getPrefString(viewer, key);
        // Without colorThemeList nothing is saved, but the preview still refreshes.
        if (this.listener.parent.viewer.colorThemeList != null) {
            // The custom key is the one ColorThemeAdapter reads for entry 0; colorThemeList must
            // not be empty here.
            ThemeColorPagesViewer.savePrefString(viewer, "pref_theme_custom_keyboard_bg", bgColor);
            ((ThemeColorConfig) this.listener.parent.viewer.colorThemeList.get(0))
                    .setKeyboardBg(bgColor);
        }
        this.listener.parent.viewer.refreshPreview();
    }
}
