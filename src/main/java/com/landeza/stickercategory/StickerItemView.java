/*
 * Grid cell showing one GifSticker in a Fresco drawee view, with one checkbox for selection and
 * one for playback. onFinishInflate finds the children and wires listeners, so setRatio and the
 * image load in setGifData only take effect after inflation. Clicks and long clicks look up the
 * sticker in Fresco's main disk cache, record whether it is there and its file URI, update
 * data.selected and forward to the StickerItemSelectionListener. Playback state lives in
 * data.checked and is driven by StickerItemCheckClickListener, StickerItemImageListener,
 * resetPlayback and setPlaying.
 */
package com.landeza.stickercategory;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.landeza.model.GifSticker;

import java.io.File;

public class StickerItemView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * imageView, playerCheckBox, listener and data are package-visible because
     * StickerItemCheckClickListener and StickerItemImageListener read and write them.
     */
    SimpleDraweeView imageView;
    private CheckBox checkBox;
    CheckBox playerCheckBox;
    private FrameLayout playerContainer;
    private float ratio = 1.33f;
    StickerItemSelectionListener listener;

    // sticker shown by this view
    GifSticker data;

    public StickerItemView(Context context) {
        super(context);
        init();
    }

    public StickerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {


    }

    public void setListener(StickerItemSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        imageView = (SimpleDraweeView) findViewById(R.id.git_item_drawee_view);
        checkBox = (CheckBox) findViewById(R.id.gif_item_checkbox);
        playerCheckBox = (CheckBox) findViewById(R.id.gif_item_checkbox_player);
        playerContainer = (FrameLayout) findViewById(R.id.gif_item_checkbox_player_container);


        Drawable loadingDrawable = getContext().getResources().getDrawable(R.drawable.ic_loading);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getContext().getResources())
                .setFailureImage(getContext().getResources().getDrawable(R.color.gif_fail_background))
                .setProgressBarImage(loadingDrawable).build();

        imageView.setHierarchy(hierarchy);
        imageView.setAspectRatio(ratio);

        // The cell and the selection checkbox share one click handler and one long-click handler,
        // which tell them apart by the view passed in.
        setOnClickListener(this);
        checkBox.setOnClickListener(this);

        setOnLongClickListener(this);
        checkBox.setOnLongClickListener(this);

        // The container routes to the same play toggle, giving a larger touch area than the
        // checkbox alone.
        playerCheckBox.setOnClickListener(clickListener);
        playerContainer.setOnClickListener(clickListener);

    }


    /**
     * Needs data set first, since a selectable listener makes it read data.selected; otherwise the
     * checkbox is hidden and not clickable.
     */
    public void updateCheckBox() {
        if (listener != null && listener.isSelectable()) {

            checkBox.setVisibility(VISIBLE);
            checkBox.setClickable(true);
            checkBox.setChecked(data.selected);
        } else {
            checkBox.setVisibility(GONE);
            checkBox.setClickable(false);
        }
    }


    /**
     * Forces the not-playing state: data.checked false, the player checkbox unchecked and any
     * loaded animation stopped.
     */
    public void resetPlayback() {
        data.checked = false;
        playerCheckBox.setChecked(data.checked);
        Animatable animatable = imageView.getController().getAnimatable();

        if (animatable != null) {
            if (data.checked) {
                animatable.start();

            } else {
                animatable.stop();
            }
        }
    }

    /**
     * Like resetPlayback but with the given state; if no animatable is loaded yet,
     * StickerItemImageListener starts it on load when checked is true.
     */
    public void setPlaying(boolean checked){
        data.checked=checked;
        playerCheckBox.setChecked(data.checked);
        Animatable animatable = imageView.getController().getAnimatable();

        if (animatable != null) {
            if (data.checked) {
                animatable.start();

            } else {
                animatable.stop();
            }
        }

    }

    public GifSticker getData() {
        return data;
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            // The request is built from data.uri the same way setGifData builds it, so hasKey
            // tells whether that image's file is on disk.
            ImageRequest imageRequest =
                    ImageRequestBuilder.newBuilderWithSource(data.uri)
                            .build();
            CacheKey cacheKey =
                    DefaultCacheKeyFactory.getInstance()
                            .getEncodedCacheKey(imageRequest);

            data.visible = ImagePipelineFactory.getInstance().getMainDiskStorageCache().hasKey(cacheKey);
            // A long click sets data.cached true, a normal click sets it false, so the listener
            // can tell the gestures apart.
            data.cached = true;

            // On a long click the selection changes only when the file is cached; the listener is
            // called either way.
            if (data.visible) {

                File file = ((FileBinaryResource) ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(cacheKey)).getFile();
                data.thumbnailUri = Uri.fromFile(file);

                if (v instanceof StickerItemView) {
                    // The cell's checkbox is toggled by hand here; a long press on the checkbox
                    // itself does not toggle it, so its state is only copied.
                    checkBox.setChecked(!checkBox.isChecked());
                    data.selected = checkBox.isChecked();


                } else if (v instanceof CheckBox) {

                    data.selected = checkBox.isChecked();
                }
            }

            listener.onItemClick(v, data, true);

        }

        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            ImageRequest imageRequest =
                    ImageRequestBuilder.newBuilderWithSource(data.uri)
                            .build();
            CacheKey cacheKey =
                    DefaultCacheKeyFactory.getInstance()
                            .getEncodedCacheKey(imageRequest);

            data.visible = ImagePipelineFactory.getInstance().getMainDiskStorageCache().hasKey(cacheKey);
            data.cached = false;

            if (data.visible) {

                File file = ((FileBinaryResource) ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(cacheKey)).getFile();
                data.thumbnailUri = Uri.fromFile(file);
            }

            // Unlike onLongClick, the selection changes whether or not the file is cached; a
            // clicked checkbox has already flipped itself, so its state is only copied.
            if (v.equals(this)) {
                checkBox.setChecked(!checkBox.isChecked());
                data.selected = checkBox.isChecked();


            } else if (v.equals(checkBox)) {

                data.selected = checkBox.isChecked();
            }

            listener.onItemClick(v, data, false);

        }

    }

    public void setGifData(final GifSticker data) {
        // A sticker with no uri is ignored, and the view keeps its previous data.
        if (data.uri == null )
            return;

        String uri = data.uri.toString();
        // Same uri as the current sticker: only the data object is swapped, so rebinding it in a
        // recycled cell does not restart the load.
        if (this.data != null && uri.equals(this.data.uri.toString())) {
            this.data = data;
            return;
        }

        this.data = data;
        if (imageView == null || this.data == null || this.data.uri == null)
            return;

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(this.data.uri).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request).setOldController(imageView.getController())
                .setControllerListener(controllerListener).build();
        imageView.setController(controller);
    }

    ControllerListener controllerListener = new StickerItemImageListener(this);

    public void setRatio(float ratio) {
        // Before inflation finishes imageView is null and the call is ignored, leaving the ratio
        // unchanged.
        if (imageView != null) {
            this.ratio = ratio;
            imageView.setAspectRatio(this.ratio);
        }
    }

    View.OnClickListener clickListener = new StickerItemCheckClickListener(this);

    public void setDraweeViewBackground(Drawable background) {

        ((GenericDraweeHierarchy) imageView.getHierarchy()).setPlaceholderImage(background);
    }
}
