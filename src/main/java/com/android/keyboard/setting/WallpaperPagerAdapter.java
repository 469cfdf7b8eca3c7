/*
 * Pager adapter that exposes WallpaperPagesViewer's page views and titles by position. Each page
 * object is the view itself: instantiateItem adds the stored view to the container and returns it,
 * destroyItem removes it, and isViewFromObject compares by identity.
 */
package com.android.keyboard.setting;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class WallpaperPagerAdapter extends PagerAdapter {
    final WallpaperPagesViewer viewer;

    WallpaperPagerAdapter(WallpaperPagesViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
                
    @Override
    public int getCount() {
        // There is no null check here, so pageViews and pageTitles must already be filled, as
        // setUpPages does before setAdapter.
        return viewer.pageViews.size();
    }
                
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) viewer.pageViews.get(position));
    }
                
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) viewer.pageTitles.get(position);
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) viewer.pageViews.get(position));
        return viewer.pageViews.get(position);
    }
}
