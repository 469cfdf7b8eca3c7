/*
 * Shows one page of the art emoji panel: either a staggered grid of emoji texts or a single poster
 * ad image, chosen in bindData from the page data. Grid taps come back from EmojiPageAdapter
 * through onEmojiSelected and go to the panel listener. A tap on the poster cover is tracked,
 * opens the poster's install link and asks the listener to close the container. The page is also
 * the image-loading listener for the poster, and onMeasure sizes the poster from the page height.
 */
package com.lantavel.common.artemojimodule.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lantavel.common.artemojimodule.R;
import com.lantavel.common.artemojimodule.data.ArtEmojiPageData;
import com.lantavel.common.artemojimodule.util.EmojiClickTracker;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ArtEmojiPage extends FrameLayout implements View.OnClickListener, ImageLoadingListener, EmojiSelectListener {

	/**
	 * These placeholders are read when the load callbacks fire, so they must be set before
	 * bindData starts a poster load.
	 */
	private Drawable backgroundDrawable = null;
	private Drawable loadingDrawable = null;
	private Drawable failedDrawable = null;
	
	private RecyclerView recyclerView = null;
	private EmojiPageAdapter adapter = null;
	private StaggeredGridLayoutManager layoutManager = null;
	
	private ViewGroup posterContainer = null;
	private ImageView posterImage = null;
	private View posterCover = null;

	/**
	 * Read from resources in initialize; a ratio of 0 or less turns off the poster sizing in
	 * onMeasure.
	 */
	private int columnNum = 0;
	private float posterRatio = 0.0f;
	private int itemPadding = 0;
			
	private String packageName = null;
	private ArtEmojiPageData data = null;
	private ArtEmojiPanelListener listener = null;
	
	public ArtEmojiPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs);
	}

	public ArtEmojiPage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	private void initialize(Context context, AttributeSet attrs) {
		Resources resources = context.getResources();
		columnNum = resources.getInteger(R.integer.art_emoji_page_column_num);
		itemPadding = resources.getDimensionPixelSize(R.dimen.art_emoji_page_padding);
		TypedValue value = new TypedValue();
		// getFloat reads the value's data as a plain float, which fits a float-typed resource.
		resources.getValue(R.dimen.art_emoji_poster_ratio, value, true);
		posterRatio = value.getFloat();
		// The manager and adapter are created here but attached to the RecyclerView only in
		// onFinishInflate, once the child views exist.
		layoutManager = new StaggeredGridLayoutManager(columnNum, StaggeredGridLayoutManager.VERTICAL );
		adapter = new EmojiPageAdapter(context);
		adapter.setItemListener(this);
		data = null;
		packageName = context.getPackageName();
	}
	
	@Override
	protected void onFinishInflate() {
		recyclerView = (RecyclerView) findViewById(R.id.art_emoji_page_list);
		posterContainer = (ViewGroup) findViewById(R.id.art_emoji_page_poster_container);
		posterImage = (ImageView) findViewById(R.id.art_emoji_page_poster);
		posterCover = findViewById(R.id.art_emoji_page_poster_cover);
		posterCover.setOnClickListener(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The poster is fit to the page height. Its height is the measured height minus
		// itemPadding at top and bottom, and its width is that height times posterRatio. For
		// example, a height of 200px with 10px padding and a ratio of 0.75 gives a poster 180px
		// tall and 135px wide. The image and the cover get the same exact size, so the cover lies
		// over the image.
		if (posterRatio > 0.0f) {
			final int mode = MeasureSpec.getMode(heightMeasureSpec);
			final int size = MeasureSpec.getSize(heightMeasureSpec);
			// With an UNSPECIFIED or zero height there is nothing to fit, so the children keep the
			// sizes super.onMeasure gave them.
			if (mode != MeasureSpec.UNSPECIFIED && size > 0) {
				final int height = size - itemPadding * 2;
				final int width = (int) (height * posterRatio);
				if (posterImage != null) {
					posterImage.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec
							.makeMeasureSpec(height, MeasureSpec.EXACTLY));
				}
				if (posterCover != null) {
					posterCover.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec
							.makeMeasureSpec(height, MeasureSpec.EXACTLY));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (data != null && data.posterAds != null) {
			// The poster package is logged as both the source and the destination package.
			EmojiClickTracker.trackEmojiClick(getContext(), data.posterAds.packageName, data.posterAds.packageName);
			// The click is tracked and the link is opened before the listener is asked to close
			// the container.
			sendInstallSource(getContext(), data.posterAds.packageName, packageName, "art_emoji");
			if (listener != null) {
				listener.onCloseContainer(data.posterAds);
			}
		}
	}

	@Override
	public void onEmojiSelected(String emoji) {
		listener.onEmojiClick(emoji);
	}

	public void setData(ArtEmojiPageData pageData) {
		data = pageData;
		bindData(data);
	}
	
	public void setDrawables(Drawable background, Drawable loading, Drawable failed) {
		backgroundDrawable = background;
		loadingDrawable = loading;
		failedDrawable = failed;
	}
	
	public void setListener(ArtEmojiPanelListener actionListener) {
		listener = actionListener;
	}
	
	/**
	 * Cancels any pending poster load, empties the grid and drops the listener, so later poster
	 * taps reach no listener.
	 */
	public void clearContent() {
		if (posterImage != null) {
			ImageLoaderWrapper.cancelDisplay(posterImage);
			posterImage.setImageDrawable(null);
		}
		data = null;
		if (adapter != null) {
			adapter.setItems(null, null);
		}
		listener = null;
	}
	
	/**
	 * An emoji package takes priority: when both emojiPackage and posterAds are set, only the grid
	 * is shown. With null data the grid is emptied, but visibility is left as it was.
	 */
	public void bindData(ArtEmojiPageData pageData) {
		data = pageData;
		if (data == null) {
			if (adapter != null) {
				adapter.setItems(null, null);
			}
		} else {
			if (data.emojiPackage != null) {
				if (adapter != null) {
					adapter.setItems(data.emojiPackage.items, data.emojiPackage.key);
				}
				if (posterContainer != null) {
					posterContainer.setVisibility(View.GONE);
				}
				if (recyclerView != null) {
					recyclerView.setVisibility(View.VISIBLE);
				}
			} else if (data.posterAds != null) {
				if (recyclerView != null) {
					recyclerView.setVisibility(View.GONE);
				}
				if (posterContainer != null) {
					posterContainer.setVisibility(View.VISIBLE);
				}
				if (posterImage != null) {
					// The image loads asynchronously and reports back through this page's
					// ImageLoadingListener methods below.
					ImageLoaderWrapper.displayImageWithListeners(data.posterAds.imageUrl, posterImage, this, null);
				}
			}
		}
	}
	
	public void setItemBackgroundDrawable(Drawable dw) {
		adapter.setItemBackground(dw);
	}
	
	public void setItemTextColor(int color) {
		adapter.setItemTextColor(color);
	}
		
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (view instanceof ImageView) {
			final ImageView imageView = (ImageView) view;
			// Shows the placeholder centered over backgroundDrawable; nothing changes when the
			// matching placeholder is null.
			if (loadingDrawable != null) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageView.setBackgroundDrawable(backgroundDrawable);
				imageView.setImageDrawable(loadingDrawable);
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (view instanceof ImageView) {
			final ImageView imageView = (ImageView) view;
			if (failedDrawable != null) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageView.setBackgroundDrawable(backgroundDrawable);
				imageView.setImageDrawable(failedDrawable);
			}
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (view instanceof ImageView) {
			final ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				// A loaded bitmap fills the view with CENTER_CROP, and the placeholder background
				// is removed.
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setBackgroundDrawable(null);
				imageView.setImageBitmap(loadedImage);
			}
		}
	}

	/**
	 * If parsePackage returns the string unchanged, the string is treated as a bare package name
	 * and wrapped into an install source with the panel package and type; otherwise it is opened
	 * as it is. A null request package does nothing.
	 */
	private void sendInstallSource(Context context, String requestPackage, String panelPackage, String type) {
		if (requestPackage != null) {
			String source = requestPackage;
			String key = PackageHelper.parsePackage(source);
			if (source.equals(key)) {
				source = PackageHelper.assembleInstallSource(key, panelPackage, type);
			}
			Log.i(getClass().getSimpleName(), "assembleInstallSource: " + source);
			PackageHelper.openLink(context, source);
		}
	}
}
