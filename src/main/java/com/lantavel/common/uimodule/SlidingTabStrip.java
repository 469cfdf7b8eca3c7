/*
 * Draws, below a row of tab views, a full-width border line and a selection indicator. The
 * indicator's edges and colour are interpolated between the selected tab and the next one. The tab
 * layout pushes the pager's position and fractional offset in through onViewPagerPageChanged, and
 * each call redraws the strip. The colour for each position comes from an optional colorizer,
 * otherwise a fixed default.
 */
package com.lantavel.common.uimodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views inside SlidingTabLayout. It draws a bottom border and, under the selected
 * tab, an indicator that follows the pager's scroll offset towards the next tab.
 */
class SlidingTabStrip extends LinearLayout {
	private static final int INDICATOR_THICKNESS_DIPS = 3;
	private static final int BORDER_THICKNESS_DIPS = 1;
	private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;
	private static final int BORDER_COLOR = 0x26000000;

	private final int indicatorThickness;
	private final int borderThickness;
	private final Paint indicatorPaint = new Paint();
	private final Paint borderPaint = new Paint();

	private int selectedPosition;
	private float selectionOffset;
	private TabColorizer colorizer;

	SlidingTabStrip(Context context) {
		super(context);
		// LinearLayout skips onDraw by default; without this call, neither the indicator nor the
		// border would be drawn.
		setWillNotDraw(false);
		float density = getResources().getDisplayMetrics().density;
		indicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * density);
		borderThickness = (int) (BORDER_THICKNESS_DIPS * density);
		borderPaint.setColor(BORDER_COLOR);
	}

	void setTabColorizer(TabColorizer colorizer) {
		this.colorizer = colorizer;
		invalidate();
	}

	void onViewPagerPageChanged(int position, float positionOffset) {
		selectedPosition = position;
		selectionOffset = positionOffset;
		invalidate();
	}

	private int indicatorColor(int position) {
		return colorizer != null ? colorizer.getIndicatorColor(position) : DEFAULT_INDICATOR_COLOR;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height = getHeight();
		int childCount = getChildCount();
		// A selected position past the last child skips the indicator, but the border is still
		// drawn.
		if (childCount > 0 && selectedPosition < childCount) {
			View selectedTab = getChildAt(selectedPosition);
			int left = selectedTab.getLeft();
			int right = selectedTab.getRight();
			int color = indicatorColor(selectedPosition);
			// At offset 0, or on the last tab, the indicator stays exactly under the selected tab.
			if (selectionOffset > 0f && selectedPosition < childCount - 1) {
				int nextColor = indicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					// nextColor gets the weight of the offset, so the colour shifts towards the
					// next tab as the drag goes on.
					color = blendColors(nextColor, color, selectionOffset);
				}
				View nextTab = getChildAt(selectedPosition + 1);
				// Example: at offset 0.25, with the selected tab's left at 0 and the next tab's
				// left at 200, the left edge is drawn at 50.
				left = (int) (selectionOffset * nextTab.getLeft() + (1.0f - selectionOffset) * left);
				right = (int) (selectionOffset * nextTab.getRight() + (1.0f - selectionOffset) * right);
			}
			indicatorPaint.setColor(color);
			canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
		}
		canvas.drawRect(0, height - borderThickness, getWidth(), height, borderPaint);
	}

	/**
	 * Mixes two colours channel by channel; ratio 1 gives color1, 0 gives color2.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		float inverse = 1f - ratio;
		// The alpha shift uses >>> so that an opaque colour's top bit is not sign-extended. Each
		// channel is truncated towards zero.
		int a = (int) (((color1 >>> 24) & 0xff) * ratio + ((color2 >>> 24) & 0xff) * inverse);
		int r = (int) (((color1 >> 16) & 0xff) * ratio + ((color2 >> 16) & 0xff) * inverse);
		int g = (int) (((color1 >> 8) & 0xff) * ratio + ((color2 >> 8) & 0xff) * inverse);
		int b = (int) ((color1 & 0xff) * ratio + (color2 & 0xff) * inverse);
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
