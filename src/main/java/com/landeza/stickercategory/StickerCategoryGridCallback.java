/*
 * Reports sticker clicks, with a long-click flag, and hides loading.
 */
package com.landeza.stickercategory;

import android.view.View;

import com.landeza.model.GifSticker;

public interface StickerCategoryGridCallback {
    void onItemClick(View view, GifSticker gifData, boolean longClick);
    void hideLoading();
}
