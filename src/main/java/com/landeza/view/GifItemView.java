/*
 * Shows one GIF in a grid cell through a Fresco drawee, with a selection checkbox and a separate
 * play checkbox. Child views are found in onFinishInflate, and the other methods rely on them.
 * Taps and long taps on the cell or the selection checkbox look up the GIF in Fresco's main disk
 * cache and report it to the GifItemListener. The play controls are handled by
 * GifItemClickHandler. The bound GifData is shared and written both here and by the helper
 * listeners.
 */
package com.landeza.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.landeza.model.GifData;

import com.privirix.theme.whiteblue.R;
import com.app.res.ResourceIds;

import java.io.File;

public class GifItemView extends FrameLayout
        implements View.OnClickListener,View.OnLongClickListener {

    SimpleDraweeView drawee;
    private CheckBox checkBox;
    CheckBox playerCheckBox;
    private FrameLayout playerContainer;

    /**
     * Width divided by height, as used by setAspectRatio: at 1.33, a cell 133 px wide is 100 px
     * tall.
     */
    private float ratio = 1.33f;

    GifItemListener listener;
    /**
     * The currently bound item. setGifData must run before updateCheckBox, stopPlaying, setPlaying
     * or any tap, because they all read it directly.
     */
    GifData data;

    ControllerListener controllerListener = new GifItemLoadListener(this);
    View.OnClickListener clickListener = new GifItemClickHandler(this);

    public GifItemView(Context context) {
        super(context);
        init();
    }

    public GifItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){

    }

    public void setListener(GifItemListener listener){
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout, because every later method uses these
        // references.
        drawee = (SimpleDraweeView) findViewById(ResourceIds.git_item_drawee_view);
        checkBox = (CheckBox) findViewById(ResourceIds.gif_item_checkbox);
        playerCheckBox = (CheckBox)findViewById(ResourceIds.gif_item_checkbox_player);
        playerContainer = (FrameLayout) findViewById(ResourceIds.gif_item_checkbox_player_container);

        // A progress image shows while the GIF loads and a solid colour shows if the request
        // fails. The adapter sets the placeholder later.
        Drawable loading = getContext().getResources().getDrawable(R.drawable.ic_loading);

        GenericDraweeHierarchy hierarchy =
                new GenericDraweeHierarchyBuilder(getContext().getResources())
                        .setFailureImage(getContext().getResources().getDrawable(R.color.gif_fail_background))
                        .setProgressBarImage(loading)
                        .build();

        drawee.setHierarchy(hierarchy);
        drawee.setAspectRatio(ratio);
        // The cell and the selection checkbox share this view's click handlers, while the play
        // controls use clickListener, so toggling playback never changes selection.
        this.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        this.setOnLongClickListener(this);
        checkBox.setOnLongClickListener(this);
        playerCheckBox.setOnClickListener(clickListener);
        playerContainer.setOnClickListener(clickListener);
    }

    public void updateCheckBox(){
        // With no listener, or one that is not selectable, the checkbox is hidden and disabled.
        // Its checked state is left as it was.
        if(listener != null && listener.isSelectable()){
            checkBox.setVisibility(VISIBLE);
            checkBox.setClickable(true);
            checkBox.setChecked(data.checked);
        } else {
            checkBox.setVisibility(GONE);
            checkBox.setClickable(false);
        }
    }

    /**
     * getController is called without a null check, so setGifData must already have given the
     * drawee a controller.
     */
    public void stopPlaying(){
        data.playing = false;
        playerCheckBox.setChecked(data.playing);
        DraweeController controller = drawee.getController();
        Animatable animatable = controller.getAnimatable();
        if(animatable != null) {
            if (data.playing){
                animatable.start();
            }else{
                animatable.stop();
            }
        }
    }

    /**
     * Drives the checkbox, data.playing and the animation from the single requested value.
     */
    public void setPlaying(boolean playing){
        data.playing = playing;
        playerCheckBox.setChecked(data.playing);
        DraweeController controller = drawee.getController();
        Animatable animatable = controller.getAnimatable();
        if(animatable != null) {
            if (data.playing){
                animatable.start();
            }else{
                animatable.stop();
            }
        }
    }

    public GifData getData(){
        return data;
    }

    @Override
    public boolean onLongClick(View v) {
        // The encoded cache key built from data.uri is looked up in Fresco's main disk cache. Only
        // a cached GIF gets a file URI and is reported; otherwise the gif_null toast is shown.
        if(listener != null){
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(data.uri)
                    .build();

            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                    .getEncodedCacheKey(imageRequest);

            data.inDiskCache = ImagePipelineFactory.getInstance()
                    .getMainDiskStorageCache().hasKey(cacheKey);
            data.fromLongClick = true;

            if(data.inDiskCache) {
                FileBinaryResource resource
                        = (FileBinaryResource) ImagePipelineFactory.getInstance()
                        .getMainDiskStorageCache().getResource(cacheKey);
                File file = resource.getFile();
                data.fileUri = Uri.fromFile(file);

                // A long press on the cell flips its checkbox before reporting, while a long press
                // on the CheckBox reports its current state unchanged.
                if (v instanceof GifItemView) {
                    checkBox.setChecked(!checkBox.isChecked());
                    data.checked = checkBox.isChecked();
                    listener.onItemChecked(v,data, true);
                } else if (v instanceof CheckBox) {
                    data.checked = checkBox.isChecked();
                    listener.onItemChecked(v, data, true);
                }
            } else {
                String tip = getContext().getString(R.string.gif_null);

                Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();

                data.fileUri = null;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if(listener != null){
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(data.uri)
                    .build();

            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                    .getEncodedCacheKey(imageRequest);


            data.inDiskCache = ImagePipelineFactory.getInstance()
                    .getMainDiskStorageCache().hasKey(cacheKey);
            // Short taps mirror onLongClick, but they clear fromLongClick and pass false as the
            // long-click flag.
            data.fromLongClick = false;

            if(data.inDiskCache){
                FileBinaryResource resource
                        = (FileBinaryResource) ImagePipelineFactory.getInstance()
                        .getMainDiskStorageCache().getResource(cacheKey);
                File file = resource.getFile();
                data.fileUri = Uri.fromFile(file);

                // A CheckBox toggles itself before onClick runs, so its branch only copies the new
                // state, while a tap on the cell flips the checkbox here.
                if (v instanceof GifItemView) {
                    checkBox.setChecked(!checkBox.isChecked());
                    data.checked = checkBox.isChecked();
                    listener.onItemChecked(v,data, false);
                } else if (v instanceof CheckBox) {
                    data.checked = checkBox.isChecked();
                    listener.onItemChecked(v, data, false);
                }
            } else {
                Toast.makeText(getContext(), R.string.gif_null, Toast.LENGTH_SHORT).show();
                data.fileUri = null;
            }
        }
    }

    public void setGifData(GifData data){
        String new_uri = data.uri.toString();
        // A new controller is built only when the URI string changes, so rebinding the same URI
        // keeps the current image. data and data.uri must not be null.
        boolean uriChanged = this.data == null || !new_uri.equals(this.data.uri.toString());
        this.data = data;
        if(uriChanged) {
            if (drawee != null && this.data != null && this.data.uri != null) {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(this.data.uri).build();

                // Passing the old controller lets Fresco reuse it instead of creating another one.
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(drawee.getController())
                        .setControllerListener(controllerListener)
                        .build();

                drawee.setController(controller);
            }
        }
    }

    public void setRatio(float ratio){
        // The ratio is stored only once the drawee exists, so a call before inflation has finished
        // has no effect.
        if(this.drawee != null) {
            this.ratio = ratio;
            this.drawee.setAspectRatio(this.ratio);
        }
    }

    /**
     * Sets the placeholder shown before the image loads, on the hierarchy built in
     * onFinishInflate.
     */
    public void setDraweeViewBackground(Drawable d){
        ((GenericDraweeHierarchy)drawee.getHierarchy()).setPlaceholderImage(d);
    }
}
