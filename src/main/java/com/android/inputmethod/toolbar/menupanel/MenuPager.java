package com.android.inputmethod.toolbar.menupanel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The menu panel's pager of MenuPageView grids.
 */
public class MenuPager extends ViewPager {
    public MenuPager(Context context) {
        super(context);
    }

    public MenuPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rebinds the cells of every page, so changed icons and texts show. */
    public void updateIcon() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MenuPageView) {
                ((MenuPageView) child).updateIcon();
            }
        }
    }
}
