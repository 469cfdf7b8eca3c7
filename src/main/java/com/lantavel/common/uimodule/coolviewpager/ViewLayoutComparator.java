/*
 * Sorts pager child views by their PagerLayoutParams, so page children come before decor children
 * and pages run in ascending position.
 */
package com.lantavel.common.uimodule.coolviewpager;

import android.view.View;

import java.util.Comparator;

public class ViewLayoutComparator implements Comparator
{

    protected ViewLayoutComparator()
    {
    }

    public int compare(Object o, Object o1)
    {
        return compareViews((View)o, (View)o1);
    }

    // Decor views sort after pages; otherwise order by position
    public int compareViews(View lhs, View rhs)
    {
        // Both views must carry PagerLayoutParams; any other params type throws ClassCastException
        // here.
        PagerLayoutParams llp = (PagerLayoutParams)lhs.getLayoutParams();
        PagerLayoutParams rlp = (PagerLayoutParams)rhs.getLayoutParams();
        if(llp.isDecor != rlp.isDecor)
            return !llp.isDecor ? -1 : 1;
        else
            return llp.position - rlp.position;
    }
}
