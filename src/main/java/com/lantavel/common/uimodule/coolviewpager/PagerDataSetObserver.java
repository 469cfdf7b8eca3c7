/*
 * Routes adapter change and invalidation notifications alike to the pager's dataSetChanged.
 */
package com.lantavel.common.uimodule.coolviewpager;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {
	final CoolViewPager pager;

	PagerDataSetObserver(CoolViewPager coolviewpager) {
		pager = coolviewpager;
	}

	public void onChanged() {
		pager.dataSetChanged();
	}

	public void onInvalidated() {
		pager.dataSetChanged();
	}
}
