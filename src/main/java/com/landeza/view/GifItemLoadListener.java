/*
 * Fresco controller listener that starts a GifItemView's animation once its final image is set, if
 * the bound item is marked as playing.
 */
package com.landeza.view;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class GifItemLoadListener extends BaseControllerListener {
    final GifItemView itemView;

    GifItemLoadListener(GifItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onFinalImageSet(
            String id,
            Object imageInfo,
            Animatable animatable) {
        playIfVisible(id, (ImageInfo) imageInfo, animatable);
    }

    public void playIfVisible(String id,
                              ImageInfo imageInfo,
                              final Animatable animatable) {
        // A null animatable means the loaded image is not animated, so there is nothing to start.
        if (animatable == null) {
            return;
        }

        if(itemView.data.playing) {
            animatable.start();
        }
    }
}
