/*
 * Callback interface for pager scroll-state changes, in-progress scroll updates and page
 * selection.
 */
package com.lantavel.common.uimodule.coolviewpager;

public abstract interface OnPageChangeListener
{

    public abstract void onPageScrollStateChanged(int i);
    public abstract void onPageScrolled(int i, float f, int j);
    public abstract void onPageSelected(int i);
   
    
}
