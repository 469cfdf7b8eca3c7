/*
 * Pager adapter over FontsettingPagesViewer's pageViews and pageTitles, where each page object is
 * the view itself. instantiateItem attaches the stored view and returns it, destroyItem detaches
 * it, and isViewFromObject compares by identity.
 */
package com.android.keyboard.setting;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class FontPagerAdapter extends PagerAdapter {
    
    final FontsettingPagesViewer viewer;

    FontPagerAdapter(FontsettingPagesViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        // A null pageViews list reports zero pages, so the pager shows nothing until the viewer
        // fills the list.
        if (viewer.pageViews == null) return 0;
        else return viewer.pageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (viewer.pageViews != null) {
            container.removeView(
            		(View) viewer.pageViews.get(position));
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list yields a null title for every position.
        if (viewer.pageTitles == null) return null;
        else return (CharSequence) viewer.pageTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (viewer.pageViews == null) {
            return null;
        }
        else {
            container.addView(
            	(View) viewer.pageViews.get(position));

            return viewer.pageViews.get(position);
        }
    }
}
