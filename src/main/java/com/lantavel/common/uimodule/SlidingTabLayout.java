/*
 * Shows one tab per ViewPager page in a horizontally scrolling strip and keeps the tabs, the
 * indicator and the pager in step. setViewPager builds the tabs from the pager's adapter and
 * attaches an internal page listener. That listener moves the strip's indicator while dragging,
 * scrolls the row, updates each tab's selected state and forwards every callback to the optional
 * outer listener. Tapping a tab looks up its index among the strip's children and selects that
 * page. The custom tab layout, the typeface provider and even distribution are read only while the
 * tabs are built, so they must be set before setViewPager, while setTabCountPager takes effect at
 * every measure.
 */
package com.lantavel.common.uimodule;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab titles over a ViewPager, one tab per page. Tapping a tab selects its page; swiping
 * the pager moves the indicator and scrolls the row so the selected tab stays in view.
 * The tab view can be a custom layout (setCustomTabView), its title typeface comes from an
 * optional TabTypefaceProvider, and setTabCountPager limits how many tabs share the visible width.
 */
public class SlidingTabLayout extends HorizontalScrollView {
	/**
	 * Gap in dp left before a selected tab when the row scrolls to it. The constructor scales it
	 * to pixels, so 24 dp at density 2 gives 48 px.
	 */
	private static final int TITLE_OFFSET_DIPS = 24;
	private static final int TAB_VIEW_PADDING_DIPS = 16;
	private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

	private final int titleOffset;
	private final SlidingTabStrip tabStrip;

	private int tabViewLayoutId;
	private int tabViewTextViewId;
	private boolean distributeEvenly;
	private int tabCountPager;

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
	private TabTypefaceProvider typefaceListener;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setHorizontalScrollBarEnabled(false);
		// Makes the strip at least as wide as the viewport, so that with distributeEvenly the tab
		// weights can spread the tabs across the whole row.
		setFillViewport(true);
		titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
		tabStrip = new SlidingTabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		tabStrip.setTabColorizer(tabColorizer);
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	/**
	 * The number of tabs that share the visible width; the rest are reached by scrolling.
	 * 0 (the default) lets the tabs take their own width.
	 */
	public void setTabCountPager(int count) {
		tabCountPager = count;
		// A new layout is needed because onMeasure applies the count to the tab widths.
		requestLayout();
	}

	public void setTypefaceListener(TabTypefaceProvider listener) {
		typefaceListener = listener;
	}

	/**
	 * A listener that also hears the pager's page changes (the layout uses the pager's own
	 * listener slot to follow the pages).
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		viewPagerPageChangeListener = listener;
	}

	public void setCustomTabView(int layoutResId, int textViewId) {
		tabViewLayoutId = layoutResId;
		tabViewTextViewId = textViewId;
	}

	public View getTabStrip() {
		return tabStrip;
	}

	public void setViewPager(ViewPager pager) {
		// The old tabs and the old pager's listener are removed first, so a replaced pager no
		// longer drives this row. A null pager leaves the row empty.
		tabStrip.removeAllViews();
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(pageListener);
		}
		viewPager = pager;
		if (pager != null) {
			pager.addOnPageChangeListener(pageListener);
			populateTabStrip();
			// Puts the indicator under the current page right away, without waiting for a scroll
			// callback.
			tabStrip.onViewPagerPageChanged(pager.getCurrentItem(), 0f);
		}
	}

	protected TextView createDefaultTabView(Context context) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);
		return textView;
	}

	private void populateTabStrip() {
		PagerAdapter adapter = viewPager.getAdapter();
		if (adapter == null) {
			return;
		}
		Typeface typeface = typefaceListener != null ? typefaceListener.getTabTitleTypeface() : null;
		for (int i = 0; i < adapter.getCount(); i++) {
			View tabView = null;
			TextView tabTitleView = null;
			if (tabViewLayoutId != 0) {
				// The layout is inflated with the strip as parent but not attached, so its root
				// gets LinearLayout params, which the distributeEvenly branch casts to. If the
				// title id is not found, the title stays null.
				tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
				tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
			}
			if (tabView == null) {
				tabView = createDefaultTabView(getContext());
			}
			// If a custom root is itself a TextView, or no custom layout was given, the tab view
			// is used as its own title.
			if (tabTitleView == null && tabView instanceof TextView) {
				tabTitleView = (TextView) tabView;
			}
			// Width 0 with weight 1 gives every tab an equal share of the strip's width.
			if (distributeEvenly) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
				if (lp == null) {
					lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
				}
				lp.width = 0;
				lp.weight = 1;
				tabView.setLayoutParams(lp);
			}
			if (tabTitleView != null) {
				tabTitleView.setText(adapter.getPageTitle(i));
				if (typeface != null) {
					tabTitleView.setTypeface(typeface);
				}
			}
			tabView.setOnClickListener(tabClickListener);
			tabStrip.addView(tabView);
			// Only the initial selection is set here. Later changes come from onPageSelected.
			if (i == viewPager.getCurrentItem()) {
				tabView.setSelected(true);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = tabStrip.getChildCount();
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Example: a 1080 px wide view with tabCountPager 4 gives each tab 270 px, so 6 tabs make
		// a 1620 px strip and the last two are reached by scrolling. The weight is set to 0 so
		// distributeEvenly cannot stretch the tabs back.
		if (tabCountPager > 0 && count > 0 && width > 0) {
			// Each tab gets 1/tabCountPager of the visible width; the strip grows past it.
			int tabWidth = width / tabCountPager;
			for (int i = 0; i < count; i++) {
				View tab = tabStrip.getChildAt(i);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
				lp.width = tabWidth;
				lp.weight = 0;
			}
			// The strip's width is set on its params before the scroll view measures it.
			tabStrip.getLayoutParams().width = tabWidth * count;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (viewPager != null) {
			// Scrolls to the current page's tab once the layout is attached to a window.
			scrollToTab(viewPager.getCurrentItem(), 0);
		}
	}

	private void scrollToTab(int tabIndex, int positionOffset) {
		int tabStripChildCount = tabStrip.getChildCount();
		// Indexes outside the tab range are ignored, for example when a callback names a page that
		// has no tab.
		if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
			return;
		}
		View selectedChild = tabStrip.getChildAt(tabIndex);
		if (selectedChild != null) {
			int targetScrollX = selectedChild.getLeft() + positionOffset;
			// The first tab at rest scrolls to exactly 0. Any other position is shifted left by
			// titleOffset, so a tab at left 600 with an offset of 48 scrolls to 552.
			if (tabIndex > 0 || positionOffset > 0) {
				targetScrollX -= titleOffset;
			}
			scrollTo(targetScrollX, 0);
		}
	}

	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		// Last scroll state reported by the pager. It starts at 0, which is
		// ViewPager.SCROLL_STATE_IDLE.
		private int scrollState;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			int tabStripChildCount = tabStrip.getChildCount();
			if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
				return;
			}
			tabStrip.onViewPagerPageChanged(position, positionOffset);
			View selectedTitle = tabStrip.getChildAt(position);
			// Scrolls part of the way towards the next tab. Offset 0.5 on a 200 px tab adds 100
			// px, so the row moves smoothly while the page is dragged.
			int extraOffset = selectedTitle != null
					? (int) (positionOffset * selectedTitle.getWidth()) : 0;
			scrollToTab(position, extraOffset);
			if (viewPagerPageChangeListener != null) {
				viewPagerPageChangeListener.onPageScrolled(position, positionOffset,
						positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			scrollState = state;
			if (viewPagerPageChangeListener != null) {
				viewPagerPageChangeListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// While a page is dragged or settling, onPageScrolled already moves the indicator.
			// Only a selection made at rest, such as a tap without animation, jumps it here.
			if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
				tabStrip.onViewPagerPageChanged(position, 0f);
				scrollToTab(position, 0);
			}
			// The selected state is updated on every selection, whatever the scroll state.
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				tabStrip.getChildAt(i).setSelected(position == i);
			}
			if (viewPagerPageChangeListener != null) {
				viewPagerPageChangeListener.onPageSelected(position);
			}
		}
	};

	private final OnClickListener tabClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tapped view is matched by identity against the strip's children. A view that is
			// not found changes nothing.
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				if (v == tabStrip.getChildAt(i)) {
					viewPager.setCurrentItem(i);
					return;
				}
			}
		}
	};
}
