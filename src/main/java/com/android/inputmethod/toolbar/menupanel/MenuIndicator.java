/*
 * A page indicator that draws mTotal square drawables in a centered row and uses the selected
 * drawable for the one at mCurrent. computeSize derives the square size and offsets from the
 * view's size and the page count. It runs when layout bounds change and when the total changes.
 * The initial value of -1 for mCurrent highlights no square.
 */
package com.android.inputmethod.toolbar.menupanel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.privirix.theme.whiteblue.R;

public class MenuIndicator extends View {

	private Drawable mDrNormal;
	private Drawable mDrSelected;
	private int mCurrent;
	private int mTotal;
	/**
	 * Side length in pixels of each square; it stays 0 until computeSize runs with at least one
	 * page.
	 */
	private int mIndicatorSize;
	private int mOffsetX;
	private int mOffsetY;

	public MenuIndicator(Context context) {
		super(context);
		init(context);
	}
	
	public MenuIndicator(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}
	
	public MenuIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context){
		final Resources res = context.getResources();
		mDrNormal = res.getDrawable(R.drawable.menu_indicator_normal);
		mDrSelected = res.getDrawable(R.drawable.menu_indicator_selected);
		mCurrent = -1;
		mTotal = 0;
		mIndicatorSize = 0;
		mOffsetX = 0;
		mOffsetY = 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for(int i=0; i<mTotal; i++){
			Drawable drawable;
			if(i == mCurrent){
				drawable = mDrSelected;
			}else{
				drawable = mDrNormal;
			}
			// Squares sit one slot of twice the size apart, plus 1 pixel; with size 16 and offset
			// 20, square 0 starts at 21 and square 1 at 53.
			int drawOffsetX = i * mIndicatorSize * 2 + 1 + mOffsetX;
			int drawOffsetY = mOffsetY;
			drawable.setBounds(drawOffsetX, drawOffsetY, 
					drawOffsetX + mIndicatorSize, drawOffsetY + mIndicatorSize);
			drawable.draw(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Sizes are recomputed only when the bounds actually changed.
		if(changed){
			computeSize();
		}
	}

	public void setTotalPage(int page){
		if(page != mTotal){
			mTotal = page;
			// Before the first layout the width and height read as 0; the later onLayout with
			// changed bounds recomputes the size.
			computeSize();
			invalidate();
		}
	}

	public void setPageDrawables(Drawable normal, Drawable selected){
		mDrNormal = normal;
		mDrSelected = selected;
		invalidate();
	}

	public void setCurrentPage(int page){
		if(page != mCurrent){
			mCurrent = page;
			invalidate();
		}
	}

	// Each indicator takes a slot twice its size; the row is centered in the view
	private void computeSize(){
		// A zero or negative total keeps the previous size and offsets.
		if(mTotal<=0){
			return;
		}
		final int width = getWidth();
		final int height = getHeight();
		final int widthAvailable = width - (getPaddingLeft() + getPaddingRight());
		final int heightAvailable = height - (getPaddingTop() + getPaddingBottom());
		int avgItemWidth = widthAvailable / (2 * mTotal);
		// The size is the smaller of half the per-page width and the padded height; with width
		// 200, no padding, 5 pages and height 16, the per-page value is 20, the size 16, offsetX
		// (200 − 160) / 2 = 20 and offsetY 0.
		if (avgItemWidth < heightAvailable) {
			mIndicatorSize = avgItemWidth;
		} else {
			mIndicatorSize = heightAvailable;
		}
		mOffsetX = (width - mIndicatorSize * 2 * mTotal) / 2;
		mOffsetY = (height - mIndicatorSize) / 2;
	}
}
