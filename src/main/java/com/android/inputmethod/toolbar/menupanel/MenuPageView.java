/*
 * A grid page of menu items inside a paged menu panel. setItemDatas stores the item list and
 * attaches a PageAdapter, which reads mDatas, mRowNum, mItemHeight, mLayoutInflater and mContext
 * directly from this view and makes this view the click listener of every cell it binds.
 * configGrid must set the row count before the grid is measured, because onMeasure divides the
 * available height by it and then rebinds the cells so each one picks up the new height. onClick
 * finds the MenuItem through the position tag the adapter stored, updates its tip, runs its action
 * and posts a stats event.
 */
package com.android.inputmethod.toolbar.menupanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.android.inputmethod.latin.utils.StatsUtils;
import com.app.res.ResourceIds;
import com.lantavel.common.uimodule.tip.TipManager;
import com.lantavel.common.util.ViewSpacing;

import java.util.ArrayList;

public class MenuPageView extends GridView implements View.OnClickListener {
    private final static String TAG = MenuPageView.class.getSimpleName();

    int mRowNum = 0;
    int mItemHeight = 0;
    LayoutInflater mLayoutInflater;
    Context mContext;
    ArrayList mDatas;
    private PageAdapter mAdapter;

    public MenuPageView(Context context) {
        super(context);
        init(context);
    }

    public MenuPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MenuPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context.getApplicationContext();
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Worked example: measured height 300, padding 10 top and 10 bottom, spacing 5 and rowNum
        // 2 give (300 - 20 - 5) / 2 = 137 px per row, since integer division drops the remainder.
        int rowNum = mRowNum;
        // Share the height left after padding and row spacing evenly among the rows.
        mItemHeight = (getMeasuredHeight() - (getPaddingTop() + getPaddingBottom()) - ViewSpacing.getVerticalSpacing(this)
                * (rowNum - 1))
                / rowNum;
        // The refresh makes getView run again, so every cell gets the height just computed.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the position that PageAdapter.getView stored under this key.
        Integer index = (Integer) v.getTag(ResourceIds.menu_panel_item_tag_key);
        MenuItem item = (MenuItem) getItemAtPosition(index);
        // Items without an action, a target object or an entry at that position do nothing.
        if (item == null || item.mFunc == null || item.mFuncObj == null) {
            return;
        }
        try {
            // A name containing a dot carries the gift badge, so its tip is kept; for any other
            // name the tip is dismissed before the action runs.
            if (!needAdsFlag(item.mName))
                TipManager.getInstance(mContext).dismissTip(item.mName);
            // Any exception from the action or the stats call is caught below and only printed.
            item.mFunc.invoke(item.mFuncObj, v);
            StatsUtils.postClickQuickMenuEvent(mContext, item.mName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItemDatas(ArrayList datas) {
        if (datas != null) {
            mDatas = datas;
            // A fresh adapter for each new list makes the grid reload all of its cells.
            mAdapter = new PageAdapter(this);
            setAdapter(mAdapter);
        }
    }

    public void clearItemDatas() {
        if (mDatas != null) {
            mDatas = null;
            // With the adapter gone, later onMeasure and updateIcon calls skip the refresh.
            mAdapter = null;
            setAdapter(null);
        }
    }

    public void configGrid(int rowNum) {
        mRowNum = rowNum;
    }

    public void updateIcon() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True whenever the name contains a dot; PageAdapter uses this to pick the gift badge and
     * onClick uses it to keep that badge.
     */
    public static boolean needAdsFlag(String name) {
        if (name.contains(".")) {
            return true;
        }

        return false;
    }

}
