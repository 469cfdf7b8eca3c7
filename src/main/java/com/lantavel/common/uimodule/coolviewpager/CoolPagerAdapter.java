package com.lantavel.common.uimodule.coolviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * A pager adapter whose pages are plain views: a view is created once, bound to a position, and
 * reused for another position after the pager drops it.
 */
public abstract class CoolPagerAdapter extends PagerAdapter {
    private final LinkedList<View> recycledViews = new LinkedList<View>();

    protected abstract View createView();

    protected abstract void bindView(View view, int position);

    protected abstract void destroyView(View view, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = recycledViews.isEmpty() ? createView() : recycledViews.removeFirst();
        // Bound once attached: a reused view's lists then see their new data and lay out again.
        container.addView(view);
        bindView(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        destroyView(view, position);
        recycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are rebound on every data change, since the data behind a position changes in place.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** Drops the views kept for reuse. */
    public void clear() {
        recycledViews.clear();
    }
}
