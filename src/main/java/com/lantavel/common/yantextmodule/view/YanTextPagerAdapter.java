/*
 * Supplies the pager's pages: each page is an inflated YanTextPager bound to the YanTextItem at
 * its position, and page titles come from the same items. Text size, tag, loading drawables and
 * the optional text color and background are pushed into a page each time it is bound, so
 * setDrawables only affects pages bound after it is called. Each bound page reports selection and
 * removal to the adapter, which forwards them to the one YanTextSelectionListener, so setListener
 * must be called before any page raises those events.
 */
package com.lantavel.common.yantextmodule.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.lantavel.common.resourceids.LayoutIds;
import com.lantavel.common.uimodule.coolviewpager.CoolPagerAdapter;
import com.lantavel.common.yantextmodule.data.YanTextItem;

import java.util.ArrayList;

public class YanTextPagerAdapter extends CoolPagerAdapter implements YanTextListener {
    /**
     * Holds the caller's list by reference, so getCount and bindView see whatever that list holds
     * at the time they run.
     */
    private ArrayList items;
    private Context context;
    private String itemTag;
    private float textSize;
    private YanTextSelectionListener listener;
    private int textColor = -1;
    private Drawable firstDrawable = null;
    private Drawable secondDrawable = null;
    private Drawable thirdDrawable = null;
    private Drawable textBackground;

    public YanTextPagerAdapter (Context context, ArrayList arrayList, String s, float newSize) {
        // Keeps the application context, so the adapter does not hold on to the calling Activity;
        // it is only used to inflate pages.
        this.context = context.getApplicationContext();
        this.items = arrayList;
        this.itemTag = s;
        this.textSize = newSize;
    }

    @Override
    protected View createView () {
        // Inflated with no parent, and the layout's root must be a YanTextPager or the cast throws
        // ClassCastException.
        return (YanTextPager) LayoutInflater.from(this.context).inflate(LayoutIds.yantext_pager_item_layout, null);
    }

    @Override
    protected void destroyView (View view, int i) {
        YanTextPager yTextPager = (YanTextPager) view;
        // Clearing the page and dropping the listener stops a discarded page from forwarding
        // events through this adapter.
        yTextPager.clearPoster();
        yTextPager.setYanTextListListener(null);
    }

    @Override
    protected void bindView (View view, int i) {
        YanTextPager yTextPager = (YanTextPager) view;
        yTextPager.bindData((YanTextItem) this.items.get(i), this.itemTag, this.textSize);
        yTextPager.setLoadingDrawables(this.firstDrawable, this.secondDrawable, this.thirdDrawable);
        yTextPager.setYanTextListListener(this);
        // -1 means no custom text color was set
        if (this.textColor != -1) {
            yTextPager.setItemTextColor(this.textColor);
        }
        if (this.textBackground != null) {
            yTextPager.setItemTextBackground(this.textBackground);
        }
    }

    @Override
    public int getCount () {
        // The list must be non-null before the pager asks for the count.
        return this.items.size();
    }

    @Override
    public CharSequence getPageTitle (int i) {
        // Uses the title from group, then from poster, and returns an empty string when both are
        // null.
        return ((YanTextItem) this.items.get(i)).group != null ? ((YanTextItem) this.items.get(i)).group.title : ((YanTextItem) this.items.get(i)).poster != null ? ((YanTextItem) this.items.get(i)).poster.title : "";
    }

    public void setDrawables (Drawable drawable, Drawable drawable2, Drawable drawable3) {
        this.firstDrawable = drawable;
        this.secondDrawable = drawable2;
        this.thirdDrawable = drawable3;
    }

    @Override
    public void onItemSelected (String str, String str2) {
        this.listener.onItemSelected(str, str2);
    }

    @Override
    public void onItemRemoved (String str, String str2) {
        this.listener.onItemRemoved(str, str2);
    }

    public void setListener (YanTextSelectionListener yTextListener) {
        this.listener = yTextListener;
    }
}
