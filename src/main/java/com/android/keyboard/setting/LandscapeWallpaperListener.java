/*
 * Stores the checkbox state as the boolean preference pref_key_conv_land_enable_bkimage through
 * the wallpaper viewer each time it is toggled.
 */
package com.android.keyboard.setting;

import android.widget.CompoundButton;

class LandscapeWallpaperListener implements
        CompoundButton.OnCheckedChangeListener {
    final WallpaperPagesViewer viewer;

    LandscapeWallpaperListener(WallpaperPagesViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String key = "pref_key_conv_land_enable_bkimage";
        this.viewer.putPrefBoolean(buttonView.getContext(), key,
                isChecked);
    }

}
