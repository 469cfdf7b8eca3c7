/*
 * Hooks a sticker cell calls: whether selection checkboxes show, clicks or long presses, and play
 * toggles.
 */
package com.landeza.stickercategory;

import android.view.View;

import com.landeza.model.GifSticker;

public interface StickerItemSelectionListener {
    boolean isSelectable();

    void onItemClick(View v, GifSticker data, boolean longPress);

    void onPlayToggled(View view, GifSticker data);
}
