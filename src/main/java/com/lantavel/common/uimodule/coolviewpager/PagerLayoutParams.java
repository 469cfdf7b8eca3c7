/*
 * Child layout parameters for the pager: a public gravity and decor flag, plus package-level
 * position, index, measure and width fields.
 */
package com.lantavel.common.uimodule.coolviewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class PagerLayoutParams extends ViewGroup.LayoutParams {
	public int gravity;
	public boolean isDecor;
	boolean needsMeasure;
	int position;
	int childIndex;
	float widthFactor;

	public PagerLayoutParams() {
		super(-1, -1);
		widthFactor = 0.0F;
	}

	public PagerLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
		widthFactor = 0.0F;
		TypedArray a = context.obtainStyledAttributes(attrs, CoolViewPager.STYLEABLE_ATTRS);
		// Gravity comes from the first styleable attribute and is 48 when unset; the TypedArray is
		// recycled right after.
		gravity = a.getInteger(0, 48);
		a.recycle();
	}
}
