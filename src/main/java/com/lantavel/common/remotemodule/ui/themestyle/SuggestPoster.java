/*
 * A poster banner: a frame whose height follows a width/height ratio, holding a ViewPager of
 * suggestion items plus an optional PosterAds page and a MenuIndicator that tracks the selected
 * page. onFinishInflate must run before setSuggestList or scrollToNext, since both use the pager
 * it looks up. Auto-scroll works through a main-looper Handler whose MSG_AUTOSCROLL delay is
 * re-posted after each step until paused. A data-set observer is registered by setSuggestList and
 * removed by clearPosters, which also runs on detach.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Printer;
import android.widget.FrameLayout;

import com.lantavel.common.remotemodule.core.data.PosterAds;
import com.privirix.theme.whiteblue.R;
import com.lantavel.common.remotemodule.ui.ViewIds;
import com.android.inputmethod.toolbar.menupanel.MenuIndicator;

import java.util.ArrayList;

public class SuggestPoster extends FrameLayout implements
		ViewPager.OnPageChangeListener, Printer {

	private final static int MSG_AUTOSCROLL = 100;

	private PosterPagerAdapter adapter = null;
	/**
	 * Pages shown by the adapter: suggestion items with the PosterAds entry inserted among them.
	 */
	ArrayList items = null;

	private PosterAds posterAds = null;

	/**
	 * width / height
	 * */
	private float ratio = 0F;

	private ViewPager pager = null;

	MenuIndicator indicator = null;

	/**
	 * auto scroll period in ms
	 * */
	private static final long AUTOSCROLL_PERIOD = 4000L;
	private boolean paused = false;

	private Handler handler = null;

	private PosterDataObserver dataObserver = null;

	public SuggestPoster(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SuggestPoster(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs);
	}

	private void init(final Context context, final AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.SuggestPoster, 0, 0);

			ratio = a.getFloat(R.styleable.SuggestPoster_posterRatio, 0F);

			a.recycle();
		} else {
			ratio = 0F;
		}

		items = new ArrayList();
		adapter = new PosterPagerAdapter(context, items);

		dataObserver = new PosterDataObserver(this);

		initHandler();
	}

	private void initHandler() {
		handler = new Handler(Looper.getMainLooper(),
				new PosterMessageHandler(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (ratio > 0F) {
			// Forces an exact height from the width, e.g. width 1080 and ratio 2.7 give 400.
			final int width = MeasureSpec.getSize(widthMeasureSpec);
			if (width > 0) {
				final int height = (int) (width / ratio);
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
						MeasureSpec.EXACTLY);
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	final void scrollToNext() {
		if (items != null) {
			final int current = pager.getCurrentItem();
			int next = current + 1;
			final int count = items.size();
			// Wraps to the first page, e.g. current 2 of 3 goes to 0.
			if (next >= count) {
				next = 0;
			}

			pager.setCurrentItem(next, true);

			// Re-posting here keeps the cycle running; while paused, none is scheduled.
			if (!paused) {
				handler.sendEmptyMessageDelayed(MSG_AUTOSCROLL, AUTOSCROLL_PERIOD);
			}
		}
	}

	public void clearPosters() {
		items.clear();
		adapter.notifyDataSetChanged();

		// stop observing adapter changes
		try {
			// Re-registering or unregistering an observer twice throws IllegalStateException, so
			// both calls are wrapped.
			adapter.unregisterDataSetObserver(dataObserver);
		} catch (Exception e) {
		}
	}

	public void setSuggestList(ArrayList list) {
		try {
			adapter.registerDataSetObserver(dataObserver);
		} catch (Exception e) {
		}

		if (items == null || adapter == null)
			return;

		int count = list != null ? list.size() : 0;
		if (posterAds != null)
			count++;

		// The off-screen limit is kept equal to the page count, so a change in count means the
		// adapter is reset. For example, 3 suggestions plus an ad give 4 pages.
		final boolean needReSetAdapter = count != pager
				.getOffscreenPageLimit();

		items.clear();

		if (needReSetAdapter) {
			adapter.notifyDataSetChanged();
			pager.setOffscreenPageLimit(count);
		}

		if (list != null)
			items.addAll(list);

		// Add PosterAds item in specific position if has one
		if (posterAds != null) {
			// The ad index is clamped to the list, e.g. 7 with 3 items becomes 3 (the end) and -1
			// becomes 0.
			int index = posterAds.suggestList.index;
			if (index < 0)
				index = 0;
			else if (index > items.size())
				index = items.size();

			items.add(index, posterAds);
		}

		if (needReSetAdapter) {
			adapter.clearInflated();
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public void setPosterAds(PosterAds ads) {
		// Invalid ads are stored as null; the change only shows on the next setSuggestList.
		this.posterAds = ((ads == null || !ads.isValid()) ? null : ads);
	}

	public void setImgRatio(float ratio) {
		this.ratio = ratio;

		requestLayout();
		invalidate();
	}

	public void setLoadingDrawables(Drawable loadingDrawable,
			Drawable loadErrorDrawable, Drawable loadMoreErrorDrawable) {
		if (adapter != null)
			adapter.setPlaceholders(loadingDrawable, loadErrorDrawable,
					loadMoreErrorDrawable);
	}

	public void setIndicatorDrawables(Drawable page, Drawable current) {
		if (indicator != null)
			indicator.setPageDrawables(page, current);
	}

	public void setPosterAdapterListener(PosterListener listener) {
		if (adapter != null)
			adapter.setListener(listener);
	}

	public void resumeAutoScroll() {
		paused = false;

		paused = false;
		if (handler != null) {
			// Pending messages are removed first, so only one auto-scroll step is queued.
			handler.removeMessages(MSG_AUTOSCROLL);
			handler.sendEmptyMessageDelayed(MSG_AUTOSCROLL, AUTOSCROLL_PERIOD);
		}
	}

	public void pauseAutoScroll() {
		paused = true;

		if (handler != null) {
			handler.removeMessages(MSG_AUTOSCROLL);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		pager = (ViewPager) findViewById(ViewIds.remote_suggest_poster_pager);
		indicator = (MenuIndicator) findViewById(ViewIds.remote_suggest_poster_indicator);

		indicator.setTotalPage(0);
		indicator.setCurrentPage(0);

		pager.setAdapter(adapter);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		pager.addOnPageChangeListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		pager.removeOnPageChangeListener(this);

		// Detaching empties the pages and stops observing the adapter until setSuggestList runs
		// again.
		clearPosters();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if (indicator != null)
			indicator.setCurrentPage(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void println(String x) {
		// Printer output goes to the debug log under the tag "test".
		Log.d("test", "dump: " + x);
	}

}
