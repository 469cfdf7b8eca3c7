/*
 * Receives events from the sticker category screen: a sticker click or long click, a chosen
 * StickerPageData, and exit.
 */
package com.landeza.stickercategory;

import android.view.View;

import com.landeza.model.GifSticker;
import com.landeza.sticker.StickerPageData;

public interface StickerCategoryListener {
    void onStickerItemClick(View selectedView, GifSticker selectedSticker, boolean longClicked);

    void onStickerCategoryClick(StickerPageData selectedPageData);

    void onExit();
}
