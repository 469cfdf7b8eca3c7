package com.lantavel.barley.common;

import android.view.View;

/**
 * One pager page: its tab title and the view shown for it.
 */
public class PageItem {
    public String title;
    public View view;

    final MainActivity owner;
    public PageItem(MainActivity outter) {
        super();
        owner = outter;
    }
}
