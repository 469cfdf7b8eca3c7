package com.lantavel.common.uimodule.coolviewpager;

import android.view.View;

public interface PageTransformer {

	/**
	 * Transform a single view while it is paged in.
	 *
	 * @param page
	 *            View to transform
	 * @param position
	 *            The page position.
	 */
	void transformPage(View page, float position);
}
