/*
 * Extends the support pager to keep a typed adapter and a copy of the current index, and relays
 * page callbacks to the module's own listener type. A listener registered at construction updates
 * currentItem on every selection and forwards each callback when an outer listener is set.
 * setAdapter and both setCurrentItem overloads delegate to the superclass first and then read the
 * index back, so currentItem matches what the pager settled on.
 */
package com.lantavel.common.uimodule.coolviewpager;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The module's pager: a support ViewPager over CoolPagerAdapter pages. adapter and currentItem
 * mirror the pager's own state for the helpers of this package.
 */
public class CoolViewPager extends ViewPager {
    static final int[] STYLEABLE_ATTRS = new int[] {android.R.attr.layout_gravity};

    /**
     * Typed copy of the adapter, kept by setAdapter. It is read in this package without a cast.
     */
    CoolPagerAdapter adapter;
    int currentItem;
    /**
     * Set through setOnPageChangeListener; only one listener is held, and a new one replaces the
     * old.
     */
    private com.lantavel.common.uimodule.coolviewpager.OnPageChangeListener pageChangeListener;

    public CoolViewPager(Context context) {
        super(context);
        init();
    }

    public CoolViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter pagerAdapter) {
        // Any adapter that is not a CoolPagerAdapter throws ClassCastException before the
        // superclass sees it. A null adapter is accepted and stored as null.
        adapter = (CoolPagerAdapter) pagerAdapter;
        super.setAdapter(pagerAdapter);
        // Read after delegating, because setting an adapter can change the superclass's current
        // item.
        currentItem = getCurrentItem();
    }

    @Override
    public CoolPagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        currentItem = getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        currentItem = getCurrentItem();
    }

    public void setOnPageChangeListener(com.lantavel.common.uimodule.coolviewpager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Called when the adapter's data has changed. */
    void dataSetChanged() {
        // Reads the index back from the superclass after a data change, which may have moved it.
        currentItem = getCurrentItem();
    }

    /** ViewPager keeps the scroll state itself. */
    void setScrollState(int state) {
    }

    /**
     * Only requests a new layout.
     */
    void populate() {
        requestLayout();
    }

    public static class SavedState extends View.BaseSavedState {
        /**
         * Page index saved with the view state. It is written after the superclass state and must
         * be read back in the same order.
         */
        int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
