/*
 * Single-method callback receiving the index of a newly selected page.
 */
package com.lantavel.common.uimodule.coolviewpager;

public interface PageSelectListener
{

    public abstract void onPageSelected(int i);
}
