/*
 * Shows ThemeItem entries in a grid, sizes its cells from a width-to-height ratio, and reports
 * clicks and image-load outcomes to a ThemeSelectionListener. init reads the ratio and item
 * background from XML, builds the adapter over the view's own themeList, and installs the view as
 * its own click listener. onMeasure turns the measured width into itemWidth and itemHeight, which
 * are kept in package-visible fields. As an ImageLoadingListener, the view swaps placeholder,
 * error and loaded images on the target ImageView and times uncached fetches with a
 * FetchStatsManager.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.privirix.theme.whiteblue.R;
import com.lantavel.common.remotemodule.ui.fetchstats.FetchStatsManager;
import com.lantavel.common.util.ViewSpacing;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ThemeGridView extends GridView implements AdapterView.OnItemClickListener, ImageLoadingListener {

    private Context context = null;
    LayoutInflater inflater = null;
    /**
     * Cell size in pixels. It is recomputed in onMeasure only while imageRatio is positive, and it
     * stays 0 until then.
     */
    int itemHeight = 0;
    int itemWidth = 0;

    /**
     * Image width divided by image height; 0 turns off cell-size computation in onMeasure.
     */
    private float imageRatio = 0.f;
    /**
     * Padding of itemBackground, subtracted from the cell width and added to the cell height; init
     * and setItemBk keep it in sync.
     */
    private Rect itemPadding = null;
    Drawable itemBackground = null;
    private Drawable loadingBackground = null;
    private Drawable loadingIcon = null;
    private Drawable loadErrorIcon = null;
    private ThemeGridAdapter adapter = null;
    ArrayList themeList = null;

    private FetchStatsManager fetchStats = null;
    private ThemeSelectionListener listener = null;

    public ThemeGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeGridView, 0, 0);
            // A missing attribute gives 0, which leaves cell sizing off until setImgRatio supplies
            // a positive ratio.
            imageRatio = typedArray.getFloat(R.styleable.ThemeGridView_gridThemeRatio, 0.f);
            itemBackground = typedArray.getDrawable(R.styleable.ThemeGridView_gridItemBk);
            typedArray.recycle();
        } else {
            imageRatio = 0.f;
        }
        itemPadding = new Rect();
        if (itemBackground != null) {
            itemBackground.getPadding(itemPadding);
        }

        this.context = context;
        inflater = LayoutInflater.from(this.context);

        themeList = new ArrayList();
        adapter = new ThemeGridAdapter(this);
        setAdapter(adapter);
        setOnItemClickListener(this);

        // fetch statistics
        fetchStats = new FetchStatsManager();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (imageRatio > 0.f) {
            int measureWidth = getMeasuredWidth();
            int columns = getNumColumns();
            if (measureWidth > 0 && columns >= 1) {
                // Spacing is counted once per gap between columns. Example: with a measured width
                // of 720, left and right padding of 10 each, 3 columns and a spacing of 10,
                // widthPadding is 20 and itemWidth is (720 - 20 - 20) / 3 = 226 after integer
                // division. With item padding of 8 per side horizontally, 6 per side vertically
                // and a ratio of 0.75, itemHeight is (int)(210 / 0.75) + 12 = 292.
                int widthPadding = columns >= 2 ? ViewSpacing.getHorizontalSpacing(this) * (columns - 1) : 0;
                itemWidth = (getMeasuredWidth() - (getPaddingLeft() + getPaddingRight()) - widthPadding) / columns;
                itemHeight = (int) ((itemWidth - (itemPadding.left + itemPadding.right)) / imageRatio)
                        + (itemPadding.top + itemPadding.bottom);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Positions outside themeList and null entries are ignored, as are all clicks while no
        // listener is set.
        if (themeList != null && (position >= 0 && position < themeList.size())) {
            ThemeItem item = (ThemeItem) themeList.get(position);
            if (item != null && listener != null) {
                listener.onThemeSelected(item);
            }
        }
    }

    public void setThemeInfoList(ArrayList list) {
        // Copies the caller's entries into the view's own list, so later changes to the argument
        // show only after another call.
        if (themeList != null) {
            themeList.clear();
            themeList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    public void setImgRatio(float ratio) {
        this.imageRatio = ratio;

        requestLayout();
        invalidate();
    }

    public void setItemBk(Drawable drawable) {
        this.itemBackground = drawable;
        if (this.itemBackground != null) {
            // Padding is read here and not in onMeasure, so only this setter makes a new
            // background change the cell size; null resets the padding to zero.
            this.itemBackground.getPadding(itemPadding);
        } else {
            itemPadding.set(0, 0, 0, 0);
        }

        requestLayout();
        invalidate();
    }

    public void setThemeGridListener(ThemeSelectionListener listener) {
        this.listener = listener;
    }

    public int getSingleImageFetchTime() {
        return fetchStats.getSingleFetchTime();
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (view instanceof ImageView) {
            ImageView imgView = (ImageView) view;
            // The placeholder is applied only when both loadingBackground and loadingIcon are
            // non-null; otherwise the view keeps what it showed.
            if (loadingBackground != null && loadingIcon != null) {
                imgView.setScaleType(ScaleType.CENTER_INSIDE);
                imgView.setBackgroundDrawable(loadingBackground);
                imgView.setImageDrawable(loadingIcon);
            }
        }

        // Only uncached URIs start a sample, so timing covers real fetches, and the isPending
        // checks in the other callbacks skip images that were not sampled.
        if (!ImageLoaderWrapper.isCached(imageUri)) {
            fetchStats.startSample(imageUri, System.currentTimeMillis());
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view instanceof ImageView) {
            ImageView imgView = (ImageView) view;
            if (loadingBackground != null && loadErrorIcon != null) {
                imgView.setScaleType(ScaleType.CENTER_INSIDE);
                imgView.setBackgroundDrawable(loadingBackground);
                imgView.setImageDrawable(loadErrorIcon);
            }
        }

        // A sampled failure is discarded with removeSample rather than completed, and the listener
        // hears false only for failures that ImageLoaderWrapper deems retryable.
        if (fetchStats.isPending(imageUri)) {
            fetchStats.removeSample(imageUri);
            if (ImageLoaderWrapper.isRetryable(failReason)) {
                if (listener != null) {
                    listener.onSelectionToggled(false);
                }
            }
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view instanceof ImageView) {
            ImageView imgView = (ImageView) view;
            // A null bitmap leaves the view untouched; a loaded bitmap is cropped to fill the view
            // and the placeholder background is cleared.
            if (loadedImage != null) {
                imgView.setScaleType(ScaleType.CENTER_CROP);
                imgView.setImageBitmap(loadedImage);
                imgView.setBackgroundDrawable(null);
            }
        }

        // Success reaches the listener only for loads that started a sample in onLoadingStarted.
        if (fetchStats.isPending(imageUri)) {
            fetchStats.completeSample(imageUri, System.currentTimeMillis(), true);
            if (listener != null) {
                listener.onSelectionToggled(true);
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // nothing to do
    }
}
