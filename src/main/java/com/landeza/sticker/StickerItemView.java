/*
 * Single sticker cell, inflated from sticker_item_layout, made of a Fresco drawee and a checkbox.
 * setStickerViewData decides whether the checkbox shows. setDraweeViewUri gives the drawee a new
 * controller and hierarchy, and clicking the checkbox starts or stops the animation of the loaded
 * image. Padding and aspect ratio come from setSpanSpace and setItemRatio.
 */
package com.landeza.sticker;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class StickerItemView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView drawee;
    private CheckBox checkBox;
    private float itemRatio;
    private int spanSpace;

    private StickerData stickerData;

    private Uri uri;

    public StickerItemView(Context context) {
        super(context);
        initView();
    }

    public StickerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StickerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.sticker_item_layout, this);
        this.drawee = (SimpleDraweeView) findViewById(R.id.sticker_element_drawee);
        this.checkBox = (CheckBox) findViewById(R.id.sticker_element_checkbox_player);
        this.checkBox.setOnClickListener(this);
    }

    /**
     * Each side gets half the span space, so two neighbouring cells together leave one full span:
     * 10 gives 5 px per side and 10 px between cells. Integer division drops an odd remainder, so
     * 11 also gives 5.
     */
    public void setSpanSpace(final int spanSpace) {
        this.spanSpace = spanSpace;
        int space = this.spanSpace / 2;
        setPadding(space, space, space, space);
    }

    /**
     * The drawee's aspect ratio is width divided by height, so 1.0 makes square cells and 2.0
     * makes cells twice as wide as they are tall.
     */
    public void setItemRatio(final float itemRatio) {
        this.itemRatio = itemRatio;
        this.drawee.setAspectRatio(this.itemRatio);
    }

    /**
     * Only data whose imageType is "gif" shows the checkbox, and each call resets it to unchecked;
     * null data hides it. For non-null data, imageType must not be null, or equals throws.
     */
    public void setStickerViewData(StickerData data) {
        this.stickerData = data;
        if (this.stickerData != null && this.stickerData.imageType.equals("gif")) {
            this.checkBox.setVisibility(View.VISIBLE);
            this.checkBox.setChecked(false);
        } else {
            this.checkBox.setVisibility(View.GONE);
        }
    }

    public StickerData getStickerViewData() {
        return this.stickerData;
    }

    /**
     * A null uri is ignored and leaves the previous image. Otherwise the controller is set first,
     * then a new hierarchy with color resources as placeholder and failure images, a progress bar
     * while loading, and the image fitted inside the cell.
     */
    public void setDraweeViewUri(Uri uri) {
        if (uri != null) {
            this.uri = uri;
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                    setUri(uri).
                    build();
            this.drawee.setController(controller);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getContext().getResources())
                    .setPlaceholderImage(getContext().getResources().getDrawable(R.color.gif_background))
                    .setFailureImage(getContext().getResources().getDrawable(R.color.gif_fail_background))
                    .setProgressBarImage(new ProgressBarDrawable())
                    .build();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            this.drawee.setHierarchy(hierarchy);
        }
    }

    /**
     * Checking starts the animation and unchecking stops it, but only once the controller holds an
     * animatable image; before that a click just toggles the box.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(this.checkBox) && this.drawee.getController() != null && this.drawee.getController().getAnimatable() != null) {

            Animatable animatable = this.drawee.getController().getAnimatable();
            if (this.checkBox.isChecked()) {
                animatable.start();
            } else {
                animatable.stop();
            }
        }
    }
}
