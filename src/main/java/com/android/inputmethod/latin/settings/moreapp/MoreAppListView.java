/*
 * Shows a list of MoreAppInfo rows with remote images and reports taps to a listener. Item width
 * and height are computed on measure, but only after setItemBk has supplied a background padding.
 * setMoreAppInfo copies data in and refreshes the adapter, and setLoadingRes supplies the
 * placeholder and failure drawables. The view also listens to each row's image load: it swaps in
 * the placeholders, records the loaded URL in tag_url, and cancels a pending load when a row goes
 * to the scrap heap. destroy empties the data and detaches the recycler listener.
 */
package com.android.inputmethod.latin.settings.moreapp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lantavel.common.moreappmodule.DimenRes;
import com.app.res.ResourceIds;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * MoreAppListView.
 */
public class MoreAppListView extends ListView implements AbsListView.RecyclerListener, ImageLoadingListener {
    private MoreAppListView$MoreAppListAdapter mMoreAppListAdapter;
    /**
     * The list backing the adapter. setMoreAppInfo copies into it, so the caller's list can change
     * afterwards without affecting the rows.
     */
    ArrayList mMoreAppInfo;
    Context mContext;
    LayoutInflater mInflater;
    /**
     * Width-to-height ratio of each row image; init replaces this default with the
     * more_app_width_height_ratio resource value.
     */
    private float mWidthHeightRatio = 2.048f;
    int mItemWidth;
    int mItemHeight;

    Drawable mItemBk;
    private Rect mRcItemBkPadding;

    private Drawable mMoreAppImgFailIc;
    private Drawable mMoreAppImgLoadingIc;

    public int getItemCount() {
        return mMoreAppInfo == null ? 0 : mMoreAppInfo.size();
    }

    /**
     * Shown in place of an image for items whose package name is "default".
     */
    static String sNativeSampleText = "\ud83c\udf39\ud83c\udf39\ud83c\udf39\ud83c\udf39\ud83c\udf39\ud83c\udf39\ud83c\udf39\ud83c\udf39\r\n" +
            "\ud83c\udf39\ud83d\ude37\ud83d\ude22\ud83d\ude13\ud83d\ude37\ud83d\ude22\ud83d\udca8\ud83c\udf39\r\n" +
            "\ud83c\udf39\ud83d\udc9d\ud83d\udc89\ud83c\udf75\ud83d\udc8a\ud83d\udc90\ud83d\udc9d\ud83c\udf39\r\n" +
            "\ud83c\udf39GetBetter Soon!\ud83c\udf39\r\n" +
            "\ud83c\udf39\ud83c\udf39\ud83c\udf39\ud83c\udf39\ud83c\udf39\ud83c\udf39\ud83c\udf39\ud83c\udf39";

    @Override
    public void onMovedToScrapHeap(View view) {
        ImageView img = (ImageView) view.findViewById(ResourceIds.more_app_img_background);
        if (img != null) {
            // Cancelling here stops a load started for the row's previous item from landing in the
            // view after it is reused.
            ImageLoaderWrapper.cancelDisplay(img);
        }
    }

    public MoreAppListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreAppListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context.getApplicationContext();
        mInflater = LayoutInflater.from(mContext);
        mMoreAppInfo = new ArrayList();
        Resources res = mContext.getResources();
        TypedValue tv = new TypedValue();
        // With resolveRefs set to true, references are followed, so getFloat reads the final ratio
        // value.
        res.getValue(DimenRes.more_app_width_height_ratio, tv, true);
        mWidthHeightRatio = tv.getFloat();
        mMoreAppListAdapter = new MoreAppListView$MoreAppListAdapter(this);
        setAdapter(mMoreAppListAdapter);
        setRecyclerListener(this);
    }

    public void destroy() {
        if (mMoreAppInfo != null) {
            mMoreAppInfo.clear();
        }
        setRecyclerListener(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Item sizes follow the list width minus the background's horizontal padding. For example,
        // a width of 1080 with padding 20 and 20 gives 1040, and 1040 / 2.048 is 507.8, truncated
        // to a height of 507.
        if (mRcItemBkPadding != null) {
            mItemWidth = mathMeasure(widthMeasureSpec) - mRcItemBkPadding.left - mRcItemBkPadding.right;
            mItemHeight = (int) ((float) mItemWidth / mWidthHeightRatio);
        }

    }

    /**
     * Returns the spec size for EXACTLY; for other modes it returns the width that super.onMeasure
     * already measured.
     */
    private int mathMeasure(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                result = getMeasuredWidth();
                break;
            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
                break;
        }
        return result;
    }

    public void setMoreAppInfo(ArrayList moreAppInfoList) {
        // A null list leaves the rows empty.
        mMoreAppInfo.clear();
        if (moreAppInfoList != null) {
            mMoreAppInfo.addAll(moreAppInfoList);
        }
        mMoreAppListAdapter.notifyDataSetChanged();
    }

    public void updateView() {
        if (mMoreAppListAdapter != null) {
            mMoreAppListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
    }

    @Override
        public void onLoadingStarted(String uri, View view) {
            if (view instanceof ImageView) {
                final ImageView imgView = ((ImageView) view);
                if (mMoreAppImgLoadingIc != null) {
                    imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imgView.setImageDrawable(mMoreAppImgLoadingIc);
                    // Clearing the URL tag while the placeholder is shown makes a rebind start the
                    // load again.
                    imgView.setTag(ResourceIds.tag_url, null);
                }
            }
    }

    @Override
        public void onLoadingFailed(String uri, View view, FailReason reason) {
            if (view instanceof ImageView) {
                ImageView imgView = ((ImageView) view);
                if (mMoreAppImgFailIc != null) {
                    imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imgView.setImageDrawable(mMoreAppImgFailIc);
                    // With the tag cleared, the next bind of this view retries the load and does
                    // not treat the URL as shown.
                    imgView.setTag(ResourceIds.tag_url, null);
                }
            }
    }

    @Override
        public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
            if (view instanceof ImageView) {
                ImageView imgView = ((ImageView) view);
                if (loadedImage != null) {
                    imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgView.setImageBitmap(loadedImage);
                    // Recording the URL lets getView skip the reload when this view is bound to
                    // the same image again.
                    imgView.setTag(ResourceIds.tag_url, uri);
                }
            }
    }

    MoreAppListView$ItemClickListener mItemClickListener;

    public void setItemClickListener(MoreAppListView$ItemClickListener l) {
        mItemClickListener = l;
    }

    public void setLoadingRes(Drawable emojiIc_loading, Drawable emojiIc_fail) {
        mMoreAppImgLoadingIc = emojiIc_loading;
        mMoreAppImgFailIc = emojiIc_fail;
    }

    public void setItemBk(Drawable view) {
        // The drawable must be non-null, since its padding is read at once; requestLayout then
        // makes onMeasure recompute the item sizes with that padding.
        mRcItemBkPadding = new Rect();
        mItemBk = view;
        mItemBk.getPadding(mRcItemBkPadding);
        requestLayout();
        invalidate();
    }
}
