/*
 * Callback that receives a clicked category view and its StickerTabData.
 */
package com.landeza.stickercategory;

import android.view.View;

import com.landeza.model.StickerTabData;

public interface OnCategoryClickListener {
    void onCategoryItemClick(View view, StickerTabData data);
}
