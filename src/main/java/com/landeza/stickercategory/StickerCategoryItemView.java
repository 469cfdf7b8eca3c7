/*
 * FrameLayout that stores one StickerTabData through a plain setter and getter, so a category can
 * travel with a cell view; nothing here draws or binds that data.
 */
package com.landeza.stickercategory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.landeza.model.StickerTabData;

public class StickerCategoryItemView extends FrameLayout {
    private StickerTabData category;

    public StickerCategoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StickerCategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerCategoryItemView(Context context) {
        super(context);
    }

    public void setStickerItemData(StickerTabData category) {
        this.category = category;
    }

    public StickerTabData getStickerItemData() {
        return category;
    }
}
