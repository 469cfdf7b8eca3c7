/*
 * ListView that holds its own copy of the item list, sizes rows from its measured width and
 * background padding, and serves as image loading listener for the adapter. init picks
 * MoreAppAdapter2 or MoreAppAdapter from the static MoreAppFragment.useNewLayout and registers
 * itself as recycler listener. onMeasure fills itemWidth and itemHeight, which MoreAppAdapter
 * applies to each row's image container. The image callbacks swap loading, error and loaded images
 * and maintain the url tag the adapter checks.
 */
package com.lantavel.common.moreappmodule;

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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lantavel.common.remotemodule.core.drawable.ItemTitleStyle;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;

import java.util.ArrayList;

public class MoreAppListView extends ListView implements AbsListView.RecyclerListener, ImageLoadingListener{
	Context context;
	LayoutInflater inflater;
	/**
	 * Separate from the container's list; setMoreAppInfo refills it with the same item objects, so
	 * flag changes show on refresh() but insertions need setMoreAppInfo.
	 */
	ArrayList items;
	/**
	 * Replaced in init by the more_app_width_height_ratio resource.
	 */
	private float aspectRatio = 2.048f;
	/**
	 * Stays null until setItemBk, and onMeasure leaves item sizes at 0 until then.
	 */
	private Rect padding;
	int itemWidth;
	int itemHeight;
	private Drawable loadingDrawable;
	private Drawable errorDrawable;
	ItemClickListener itemClickListener;
	Drawable itemBackground;
	private BaseAdapter adapter;
	private static String emojiBanner = "\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\r\n"
            + "\uD83C\uDF39\uD83D\uDE37\uD83D\uDE22\uD83D\uDE13\uD83D\uDE37\uD83D\uDE22\uD83D\uDCA8\uD83C\uDF39\r\n"
            + "\uD83C\uDF39\uD83D\uDC9D\uD83D\uDC89\uD83C\uDF75\uD83D\uDC8A\uD83D\uDC90\uD83D\uDC9D\uD83C\uDF39\r\n"
            + "\uD83C\uDF39GetBetter Soon!\uD83C\uDF39\r\n"
            + "\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39\uD83C\uDF39";
    Drawable selectDrawable;
    Drawable pressedDrawable;
    Drawable downloadDrawable;
    int spacingX;
    int spacingY;
    private boolean useNewLayout = false;
    ItemTitleStyle typefaceListener;
    
    public void setTypefaceListener(ItemTitleStyle typefaceListener) {
		this.typefaceListener = typefaceListener;
	}

    @Override
    public void onMovedToScrapHeap(View view) {
        ImageView ivBackground = (ImageView) view.findViewById(IdRes.more_app_img_background);
        if (ivBackground != null) {
            // Cancels the pending load so it cannot finish into a row that has been rebound to
            // another item.
            ImageLoaderWrapper.cancelDisplay(ivBackground);
        }
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

	public MoreAppListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MoreAppListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	private void init(Context ctx) {
		context = ctx.getApplicationContext();
		inflater = LayoutInflater.from(context);
		items = new ArrayList();
        // The adapter choice is fixed here; changing the flag later affects only list views built
        // afterwards.
        useNewLayout = MoreAppFragment.useNewLayout;
		Resources res = context.getResources();
		TypedValue value = new TypedValue();
		res.getValue(DimenRes.more_app_width_height_ratio, value, true);
		aspectRatio = value.getFloat();
        if(useNewLayout) {
            adapter = new MoreAppAdapter2(this);
        } else {
            adapter = new MoreAppAdapter(this);
        }
		setAdapter(adapter);
		setRecyclerListener(this);
	}
	
	public void clearItems() {
		if(items != null) {
			items.clear();
		}
		// Also stops the scrap-heap cancellation for this list.
		setRecyclerListener(null);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(padding != null) {
			itemWidth = measureSize(widthMeasureSpec) - padding.left - padding.right;
			// Example: an exact width of 1080 with 20 px padding on each side gives itemWidth
			// 1040, and a ratio of 2.0 would give itemHeight 520, truncated by the int cast.
			itemHeight = (int) (itemWidth  / aspectRatio);
		}
		
	}

	/**
	 * Returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED.
	 */
	private int measureSize(int measureSpec) {
		int result = 0;
		final int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			result = size;
		} else {
			if (mode == MeasureSpec.AT_MOST) {
				result = size;
			} else {
				// UNSPECIFIED

			}
		}
		return result;
	}

	public void setMoreAppInfo(ArrayList items) {
		// Clears first, so a null argument leaves the list empty.
		this.items.clear();
		if(items != null) {
			this.items.addAll(items);
		}
		if(adapter != null ) {
			adapter.notifyDataSetChanged();
		}
	}
	
	public void refresh() {
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (view instanceof ImageView) {
			ImageView ivTemp = (ImageView) view;
			// Without a loading drawable the view keeps its previous image and tag.
			if (loadingDrawable != null) {
				ivTemp.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				ivTemp.setImageDrawable(loadingDrawable);
				// Clearing the url tag makes the adapter reload this image on the next bind.
				ivTemp.setTag(IdRes.more_app_tag_url, null);
			}
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (view instanceof ImageView) {
			ImageView ivTemp = (ImageView) view;
			if (errorDrawable != null) {
				ivTemp.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				ivTemp.setImageDrawable(errorDrawable);
				ivTemp.setTag(IdRes.more_app_tag_url, null);
			}
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (view instanceof ImageView) {
			ImageView ivTemp = (ImageView) view;
			if (loadedImage != null) {
				ivTemp.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ivTemp.setImageBitmap(loadedImage);
				// Recording the uri lets getView skip reloading when the same item is rebound.
				ivTemp.setTag(IdRes.more_app_tag_url, imageUri);
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
	
	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setStateDrawables(Drawable loading, Drawable error) {
		this.loadingDrawable = loading;
		this.errorDrawable = error;
	}

    public void setItemBk(Drawable d) {
        padding = new Rect();
        this.itemBackground = d;
        // onMeasure subtracts this padding from the width, so a new background triggers a
        // relayout.
        itemBackground.getPadding(padding);
        requestLayout();
        invalidate();
    }

    public void setButtonDrawables(Drawable select, Drawable pressed, Drawable download) {
        this.selectDrawable = select;
        this.pressedDrawable = pressed;
        this.downloadDrawable = download;
        requestLayout();
        invalidate();
    }
    
    public void setItemSpacing(int x, int y) {
        spacingX = x;
        spacingY = y;
        requestLayout();
        invalidate();
    }
}
