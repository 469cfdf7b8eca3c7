/*
 * Serves the viewer's prebuilt page views to a ViewPager, with titles taken from pageTitles; a
 * null pageViews list means zero pages.
 */
package com.android.keyboard.setting;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ThemePagerAdapter extends PagerAdapter {
	final ThemeColorPagesViewer themeViewer;

	ThemePagerAdapter(ThemeColorPagesViewer viewer) {
		this.themeViewer = viewer;
	}

	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	public int getCount() {
		int size = this.themeViewer.pageViews == null ? 0
				: this.themeViewer.pageViews.size();
		return size;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		if (this.themeViewer.pageViews != null) {
			container.removeView((View) this.themeViewer.pageViews.get(position));
		}
	}

	/**
	 * PagerAdapter's default answer is POSITION_UNCHANGED, so notifyDataSetChanged keeps existing
	 * pages in place.
	 */
	public int getItemPosition(Object item) {
		return super.getItemPosition(item);
	}

	public CharSequence getPageTitle(int position) {
		return this.themeViewer.pageTitles == null ? null
				: (CharSequence) this.themeViewer.pageTitles.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object page = null;

		if (this.themeViewer.pageViews == null) {
			return page;
		}

		// The view itself is returned as the page key, which is why isViewFromObject compares by
		// identity.
		container.addView((View) this.themeViewer.pageViews.get(position));
		page = this.themeViewer.pageViews.get(position);

		return page;
	}
}
