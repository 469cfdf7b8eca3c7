/*
 * Lists ThemeItem entries in a grid whose row height follows a theme ratio, tracks per-item
 * installed and current-theme flags, and reports clicks and image-load results to a
 * ThemeListListener. init reads sizing, drawables and feature flags from XML with fixed defaults,
 * then picks ThemeListViewAdapter or ThemeListSizedAdapter according to
 * ThemeFragment.useNewLayout. As the list's RecyclerListener, the view cancels image display on
 * rows being recycled. As an ImageLoadingListener, it swaps placeholder, error and loaded images
 * and, when enabled, records fetch timing and success. release drops the list, adapter and
 * listeners, after which the list-mutating methods do nothing.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.drawable.ItemTitleStyle;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.ui.RemoteDrawables;
import com.privirix.theme.whiteblue.R;
import com.lantavel.common.remotemodule.ui.ViewIds;
import com.lantavel.common.remotemodule.ui.fetchstats.FetchStatsManager;
import com.lantavel.common.util.ViewSpacing;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ThemeListView extends GridView implements View.OnClickListener, AbsListView.RecyclerListener, ImageLoadingListener {

	private static final String TAG = ThemeListView.class.getSimpleName();


	Context context = null;
	LayoutInflater inflater = null;
	int itemWidth = 0;
	/**
	 * Set only through setImageSize, so both values are 0 until it is called.
	 */
	int imageWidth;
	int imageHeight;
	ItemTitleStyle typefaceListener;
	Typeface typeface;
	int fontStyle;
	int itemHeight = 0;

	/**
	 * Item width divided by image height; a value of 0 or less skips the size computation in
	 * onMeasure.
	 */
	private float themeRatio = 0.f;
	/**
	 * Display flags changed through setNeedTitle and setNeedInstalled, each of which refreshes the
	 * adapter.
	 */
	boolean needTitle = false;
	boolean needInstalled = true;
	private Rect itemPadding = null;
	Drawable itemBackground = null;
	Drawable themeBackground;
	Drawable topBackground;
	Drawable bottomBackground;
	private Drawable loadingBackground = null;
	private Drawable loadingIcon = null;
	private Drawable loadErrorIcon = null;

	ArrayList themeList = null;
	private ThemeListAdapter adapter = null;
	private GestureDetector gestureDetector = null;

	/**
	 * Null while fetch statistics are off. Every use checks for null, and the statistics getters
	 * then return -99.
	 */
	private FetchStatsManager fetchStats = null;
	private ThemeListListener listener = null;

	public ThemeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ThemeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeListView, 0, 0);
			// These attribute defaults (ratio 1.303, title and installed shown, statistics off)
			// match the branch used when no attributes are given.
			themeRatio = typedArray.getFloat(R.styleable.ThemeListView_listThemeRatio, 1.303f);
			itemBackground = typedArray.getDrawable(R.styleable.ThemeListView_listItemBk);
			loadingBackground = typedArray.getDrawable(R.styleable.ThemeListView_listLoadingBk);
			loadingIcon = typedArray.getDrawable(R.styleable.ThemeListView_listLoadingIcon);
			loadErrorIcon = typedArray.getDrawable(R.styleable.ThemeListView_listLoadErrorIcon);
			boolean fetchstatic = typedArray.getBoolean(R.styleable.ThemeListView_listNeedFetchStats, false);
			needTitle = typedArray.getBoolean(R.styleable.ThemeListView_listNeedTitle, true);
			needInstalled = typedArray.getBoolean(R.styleable.ThemeListView_listNeedInstalled, true);
			if (fetchstatic)
				fetchStats = new FetchStatsManager();
			else
				fetchStats = null;
			typedArray.recycle();
		} else {
			themeRatio = 1.303f;
			itemBackground = null;
			loadingBackground = null;
			loadingIcon = null;
			loadErrorIcon = null;
			needTitle = true;
			needInstalled = true;
			fetchStats = null;
		}

		itemPadding = new Rect();

		this.context = context;
		inflater = LayoutInflater.from(this.context);
		themeList = new ArrayList();
		// The adapter type is fixed here, so a later change to ThemeFragment.useNewLayout affects
		// only views constructed afterwards.
		if (ThemeFragment.useNewLayout) {
			adapter = new ThemeListViewAdapter(this);
		} else {
			adapter = new ThemeListSizedAdapter(this);
		}
		setAdapter(adapter);

		setSelector(RemoteDrawables.remote_list_selector);

		// Registering as RecyclerListener makes onMovedToScrapHeap run for each row the list moves
		// to its scrap heap.
		setRecyclerListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (themeRatio > 0.f) {
			// Padding is re-read from itemBackground on every measure, so setItemBk needs only to
			// request a layout.
			if (itemBackground != null) {
				itemBackground.getPadding(itemPadding);
			} else {
				itemPadding.set(0, 0, 0, 0);
			}

			int measureWidth = getMeasuredWidth();
			int columns = getNumColumns();
			if (measureWidth > 0 && columns >= 1) {
				int widthPadding = columns >= 2 ? ViewSpacing.getHorizontalSpacing(this) * (columns - 1) : 0;
				// Example: with a measured width of 720, no padding or spacing, 3 columns and the
				// default ratio of 1.303, itemWidth is 240 and itemHeight is (int)(240 / 1.303) =
				// 184.
				itemWidth = (getMeasuredWidth() - (getPaddingLeft() + getPaddingRight()) - widthPadding) / columns;
				itemHeight = (int) ((itemWidth - (itemPadding.left + itemPadding.right)) / themeRatio)
						+ (itemPadding.top + itemPadding.bottom);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A detector that consumes the event ends handling here; otherwise the normal GridView
		// touch handling runs.
		boolean result = gestureDetector != null ? gestureDetector.onTouchEvent(event) : false;
		return result ? true : super.onTouchEvent(event);
	}

	@Override
	public void onClick(View view) {
		ThemeItem data = null;
		try {
			// Rows are expected to carry their ThemeItem as the view tag. A tag of another type is
			// caught, and the listener is still called, with null.
			data = (ThemeItem) view.getTag();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (listener != null) {
			listener.onThemeClick(data);
		}
	}


	@Override
	public void onMovedToScrapHeap(View view) {
		// Cancels any display pending on the recycled row's image, so a row reused for another
		// item does not receive the old item's image.
		ImageView imageView = (ImageView) view.findViewById(ViewIds.remote_theme_list_img);
		if (imageView != null) {
			ImageLoaderWrapper.cancelDisplay(imageView);
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (view instanceof ImageView) {
			ImageView imgView = (ImageView) view;
			if (loadingIcon != null && loadingBackground != null) {
				imgView.setScaleType(ScaleType.CENTER_INSIDE);
				imgView.setBackgroundDrawable(loadingBackground);
				imgView.setImageDrawable(loadingIcon);
				// The image tag holds the URI of the bitmap actually shown; it is cleared while a
				// placeholder or error icon is displayed and set on success.
				imgView.setTag(null);
			}
		}

		if (fetchStats != null && !ImageLoaderWrapper.isCached(imageUri)) {
			// Any earlier sample for the same URI is removed first, so a repeated load restarts
			// its timer.
			fetchStats.removeSample(imageUri);
			fetchStats.startSample(imageUri, System.currentTimeMillis());
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (view instanceof ImageView) {
			ImageView imgView = (ImageView) view;
			if (loadErrorIcon != null && loadingBackground != null) {
				imgView.setScaleType(ScaleType.CENTER_INSIDE);
				imgView.setBackgroundDrawable(loadingBackground);
				imgView.setImageDrawable(loadErrorIcon);
				imgView.setTag(null);
			}
		}

		if (fetchStats != null && fetchStats.isPending(imageUri)) {
			// Unlike ThemeGridView, a failure is completed as an unsuccessful sample, so it counts
			// against getImageFetchSuccessPercent; the listener hears only of retryable failures.
			fetchStats.completeSample(imageUri, System.currentTimeMillis(), false);
			if (ImageLoaderWrapper.isRetryable(failReason)) {
				if (listener != null) {
					listener.onLoadingResult(imageUri, false);
				}
			}
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (view instanceof ImageView) {
			ImageView imgView = (ImageView) view;
			if (loadedImage != null) {
				imgView.setScaleType(ScaleType.CENTER_CROP);
				imgView.setImageBitmap(loadedImage);
				imgView.setBackgroundDrawable(null);
				imgView.setTag(imageUri);
			}
		}

		if (fetchStats != null && fetchStats.isPending(imageUri)) {
			fetchStats.completeSample(imageUri, System.currentTimeMillis(), true);
			if (listener != null) {
				listener.onLoadingResult(imageUri, true);
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// nothing to do
	}

	public void release() {
		// Bitmaps are detached from the visible rows while the adapter is still attached.
		recycleImages();
		setAdapter(null);
		themeList.clear();
		// With themeList null, setThemeInfoList, addTheme, removeTheme, the mark methods,
		// setCurrentTheme and findTheme return without effect, getItemCount gives 0 and
		// getExternalThemeNum gives -1.
		themeList = null;

		adapter = null;

		// release loading drawable
		loadingBackground = null;
		loadErrorIcon = null;
		loadingIcon = null;

		fetchStats = null;

		listener = null;
		gestureDetector = null;
	}

	private void recycleImages() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			try {
				// Each row holds its image under remote_theme_list_img; rows without it are skipped.
				View child = getChildAt(i);
				ImageView imgView = child != null ? (ImageView) child.findViewById(ViewIds.remote_theme_list_img) : null;
				if (imgView != null) {
					imgView.setImageBitmap(null);
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}

	/** Setter Begin **/

	public void setBackgroundDrawables(Drawable theme, Drawable top, Drawable bottom)
	{
		themeBackground = theme;
		topBackground = top;
		bottomBackground = bottom;
		requestLayout();
		invalidate();
	}

	public void setTypefaceListener(ItemTitleStyle listener)
	{
		typefaceListener = listener;
	}

	public void setImageSize(int width, int height)
	{
		imageWidth = width;
		imageHeight = height;
		requestLayout();
		invalidate();
	}

	public void setItemBk(Drawable drawable) {
		this.itemBackground = drawable;
		requestLayout();
		invalidate();
	}

	public void setLoadingDrawables(Drawable loadingbk, Drawable loading, Drawable loaderror) {
		// No relayout is needed because these drawables are used only in the image-load callbacks;
		// they apply to loads that start afterwards.
		this.loadingBackground = loadingbk;
		this.loadingIcon = loading;
		this.loadErrorIcon = loaderror;
	}

	public void setThemeRatio(float ratio) {
		// With a ratio of 0 or below, onMeasure stops updating itemWidth and itemHeight, which
		// keep their last values.
		this.themeRatio = ratio;

		requestLayout();
		invalidate();
	}

	public int getItemCount() {
		return themeList == null ? 0 : themeList.size();
	}

	public void setThemeInfoList(ArrayList list) {
		if (themeList != null) {
			themeList.clear();
			themeList.addAll(list);

			adapter.notifyDataSetChanged();
		}
	}

	public void addTheme(ThemeItem info) {
		if (info != null && themeList != null) {
			// Entries stay unique by pkg. An item with a known pkg is copied into the existing
			// entry via copyFrom, keeping its position, instead of being appended. Example: adding
			// a, b, then a again leaves two entries, with the second a's data in the first slot.
			ThemeItem item = findTheme(info.pkg);
			if (item == null) {
				themeList.add(info);
			} else {
				item.copyFrom(info);
			}

			adapter.notifyDataSetChanged();
		}
	}

	public void removeTheme(String pkg) {
		if (pkg != null && themeList != null) {
			ThemeItem item = findTheme(pkg);
			if (item != null) {
				themeList.remove(item);

				adapter.notifyDataSetChanged();
			}
		}
	}

	public void markExternal(String pkg) {
		if (themeList != null) {
			ThemeItem item = findTheme(pkg);
			if (item != null) {
				// install is what getExternalThemeNum counts; an unknown pkg is ignored without a
				// refresh.
				item.install = true;

				adapter.notifyDataSetChanged();
			}
		}
	}

	public void unmarkExternal(String pkg) {
		if (themeList != null) {
			ThemeItem item = findTheme(pkg);
			if (item != null) {
				item.install = false;

				adapter.notifyDataSetChanged();
			}
		}
	}

	public void setCurrentTheme(String pkg) {
		if (themeList != null) {
			for (int i = 0; i < themeList.size(); i++) {
				ThemeItem item = (ThemeItem) themeList.get(i);
				if (item != null && item.pkg != null) {
					// Only entries whose pkg equals the argument end up marked used, so a null or
					// unknown pkg leaves none marked. Entries with a null pkg keep their old flag.
					item.used = false;
					if (item.pkg.equals(pkg)) {
						item.used = true;
					}
				}
			}

			adapter.notifyDataSetChanged();
		}
	}

	public int getSingleImageFetchTime() {
		// -99 signals that statistics are off because fetchStats is null.
		return fetchStats != null ? fetchStats.getSingleFetchTime() : -99;
	}

	public int getImageFetchSuccessPercent() {
		return fetchStats != null ? fetchStats.getFetchSuccessPercent() : -99;
	}

	public void setThemeListListener(ThemeListListener listener) {
		this.listener = listener;
	}

	public void setGestureDetector(GestureDetector detector) {
		this.gestureDetector = detector;
	}

	public void setNeedInstalled(boolean needInstalled) {
		this.needInstalled = needInstalled;
		// refresh UI
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void setNeedTitle(boolean needTitle) {
		this.needTitle = needTitle;

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void setFetchStats(boolean fetchStats) {
		// Enabling keeps an existing manager and its samples; disabling discards them, so
		// re-enabling starts from empty.
		if (fetchStats) {
			if (this.fetchStats == null) {
				this.fetchStats = new FetchStatsManager();
			}
		} else {
			this.fetchStats = null;
		}
	}

	/** Getter Begin **/

	public ThemeItem findTheme(String pkg) {
		if (themeList != null) {
			for (int i = 0; i < themeList.size(); i++) {
				ThemeItem item = (ThemeItem) themeList.get(i);
				// Returns the first match by pkg; a null pkg never matches because equals(null) is
				// false.
				if (item != null && item.pkg != null && item.pkg.equals(pkg)) {
					return item;
				}
			}
		}
		return null;
	}

	public int getExternalThemeNum() {
		// -1 means the list has been released; otherwise the result is the number of entries with
		// install set.
		int num = -1;
		if (themeList != null) {
			num = 0;
			for (int i = 0; i < themeList.size(); i++) {
				ThemeItem item = (ThemeItem) themeList.get(i);
				if (item.install) {
					num += 1;
				}
			}
		}
		return num;
	}
}
