/*
 * Fresco controller listener that starts an animated sticker once its final image is set, but only
 * if the item's data.checked is already true. This way a play request made before loading finished
 * still takes effect.
 */
package com.landeza.stickercategory;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class StickerItemImageListener extends BaseControllerListener {

    final StickerItemView itemView;

    StickerItemImageListener(StickerItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        playIfChecked(id, (ImageInfo) imageInfo, animatable);
    }

    public void playIfChecked(String id, ImageInfo imageInfo, Animatable animatable) {

        if (animatable != null && itemView.data.checked) {
            animatable.start();
        }
    }
}
