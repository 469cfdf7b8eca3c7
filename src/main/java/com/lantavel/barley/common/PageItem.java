/*
 * Pairs a pager page's title with its view; PageAdapter matches on the title.
 */
package com.lantavel.barley.common;

import android.view.View;

public class PageItem {
    public String title;
    public View view;

    final ThemeActivity owner;
    public PageItem(ThemeActivity outter) {
        super();
        owner = outter;
    }
}
