/*
 * ImageView that shows a pack's poster and is its own image loading listener. bindData keeps the
 * page data and calls ImageLoaderWrapper with packPath, this view as the target and this view as
 * the listener. The start callback shows a centered loading drawable, and the complete callback
 * shows the bitmap cropped to fill. The failure and cancel callbacks do nothing, so whatever is on
 * screen stays.
 */
package com.landeza.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class StickerPosterView extends ImageView implements ImageLoadingListener {

    // ===========================================================
    // Fields
    // ===========================================================

    private StickerPageData stickerSet;

    // ===========================================================
    // Constructors
    // ===========================================================

    public StickerPosterView(final Context context) {
        super(context);
        this.init();
    }

    public StickerPosterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public StickerPosterView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void bindData(StickerPageData stickerSet) {
        // A null set is ignored, keeping the previous data and poster.
        if (stickerSet != null) {
            this.stickerSet = stickerSet;
            ImageLoaderWrapper.displayImageWithListeners(this.stickerSet.packPath, this, this, null);
        }
    }

    private void init() {

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Acts on the view that is passed in, which need not be this poster, and only when it is
        // an ImageView.
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            // CENTER_INSIDE keeps the loading icon no larger than its own size and centered;
            // completion switches to CENTER_CROP so the poster fills the view.
            imageView.setScaleType(ScaleType.CENTER_INSIDE);
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_loading));
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            // A null bitmap leaves the loading drawable showing; otherwise the background is
            // cleared so nothing shows behind the cropped poster.
            if (loadedImage != null) {
                imageView.setScaleType(ScaleType.CENTER_CROP);
                imageView.setBackgroundDrawable(null);
                imageView.setImageBitmap(loadedImage);
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
