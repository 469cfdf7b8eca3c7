/*
 * Callback interface taking the old and new CoolPagerAdapter when an adapter changes.
 */
package com.lantavel.common.uimodule.coolviewpager;

public interface AdapterChangeListener

{

    public abstract void onAdapterChanged(CoolPagerAdapter oldAdapter, CoolPagerAdapter newAdapter);
}
