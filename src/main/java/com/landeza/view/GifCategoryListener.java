/*
 * Receives GIF item taps flagged as long or short, category taps, and an exit request.
 */
package com.landeza.view;

import android.view.View;

import com.landeza.model.GifData;
import com.landeza.model.StickerGroup;

public interface GifCategoryListener {
    void onGifItemClick(View view,GifData data,boolean isLongClick);

    void onGifCategoryClick(StickerGroup category);

    void onExit();
}
