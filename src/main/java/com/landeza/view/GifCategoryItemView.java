/*
 * One cell of the category grid, showing a StickerGroup's name over a Fresco drawee view of that
 * group's first GIF. The child views are looked up in onFinishInflate, so the cell is meant to be
 * inflated from a layout that holds both ids. setGIfCategoryData and setRatio rely on that lookup,
 * and the grid's click handler reads the bound group back through getGifCategoryData.
 */
package com.landeza.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.landeza.model.StickerGroup;

import gifmodule.R;

public class GifCategoryItemView extends FrameLayout
{
    private SimpleDraweeView imageView;
    private TextView titleView;

    /**
     * The group last bound; null until setGIfCategoryData receives non-null data.
     */
    private StickerGroup categoryData;
    private float aspectRatio = 1.33f;

    public GifCategoryItemView(Context context)
    {
        super(context);
    }

    public GifCategoryItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GifCategoryItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The hierarchy shows a colour placeholder while waiting, a colour failure image if loading
     * fails, and the loading drawable as progress. Fresco's ratio is width over height, so 1.33
     * makes a 133px-wide cell 100px tall.
     */
    @Override
    protected void onFinishInflate()
    {
        imageView = (SimpleDraweeView) findViewById(R.id.gif_category_item_drawee_view);
        titleView = (TextView) findViewById(R.id.gif_category_title);

        final Drawable loadingDrawable = getContext().getResources().getDrawable(R.drawable.ic_loading);

        final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getContext().getResources())
            .setPlaceholderImage(getContext().getResources().getDrawable(R.color.gif_background))
            .setFailureImage(getContext().getResources().getDrawable(R.color.gif_fail_background))
            .setProgressBarImage(loadingDrawable)
            .build();
        imageView.setHierarchy(hierarchy);
        imageView.setAspectRatio(aspectRatio);
    }

    /**
     * Null data is ignored and the previous binding stays. A null name or an empty or null uris
     * list leaves the old title or image in place. Only the first URI is shown, and animation
     * starts as soon as it loads. Passing the old controller lets Fresco reuse it instead of
     * building a new one.
     */
    public void setGIfCategoryData(StickerGroup data)
    {
        if (data != null)
        {
            this.categoryData = data;

            if (this.categoryData.name != null)
                titleView.setText(this.categoryData.name);

            if (this.categoryData.uris != null && this.categoryData.uris.size() > 0)
            {
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse((String) this.categoryData.uris.get(0)))
                    .build();
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(true)
                    .setOldController(imageView.getController())
                    .build();
                imageView.setController(draweeController);
            }
        }
    }

    /**
     * Before inflation has found the image view, the call is dropped entirely, ratio included, so
     * onFinishInflate still uses 1.33.
     */
    public void setRatio(float ratio)
    {
        if (imageView != null)
        {
            aspectRatio = ratio;
            imageView.setAspectRatio(aspectRatio);
        }
    }

    public StickerGroup getGifCategoryData()
    {
        return categoryData;
    }
}
