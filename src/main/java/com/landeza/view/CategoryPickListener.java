/*
 * Callback that reports a picked StickerGroup category to its listener.
 */
package com.landeza.view;

import com.landeza.model.StickerGroup;

public interface CategoryPickListener {
    void selectCategory(StickerGroup category);
}
