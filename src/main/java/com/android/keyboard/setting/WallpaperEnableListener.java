/*
 * Saves the checkbox state as pref_key_conv_enable_bkimage, and on checking it also passes
 * conv_bk_image.png to PictureSelectActivity.loadWallpaper; unchecking only stores false.
 */
package com.android.keyboard.setting;

import android.widget.CompoundButton;

class WallpaperEnableListener implements
        CompoundButton.OnCheckedChangeListener {
    final WallpaperPagesViewer viewer;

    WallpaperEnableListener(WallpaperPagesViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.viewer.putPrefBoolean(buttonView.getContext(), "pref_key_conv_enable_bkimage", isChecked);
        if (isChecked)
            PictureSelectActivity.loadWallpaper(this.viewer.getBaseContext(), "conv_bk_image.png");
    }

}
