/*
 * Passes the container's app-id lookup, its pre-fetch and post-fetch hooks and its item clicks on
 * to a listener set from outside, so a host can supply that behaviour without subclassing.
 */
package com.android.inputmethod.latin.settings.moreapp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * More app container view
 */
public class MoreAppContainer extends AbsMoreContainer {

    /**
     * Must be set before the base class calls any hook below, since each override uses it without
     * a null check.
     */
    private MoreAppContainer$ContainerDataListener mContainerDataListener;

    public void setContainerDataListener(MoreAppContainer$ContainerDataListener l) {
        mContainerDataListener = l;
    }

    public MoreAppContainer(Context context) {
        super(context);
    }

    public MoreAppContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreAppContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected String getAppId() {
        return mContainerDataListener.getAppId();
    }

    @Override
    protected void beforeFetchData() {
        mContainerDataListener.beforeFetchData();
    }

    @Override
    protected void afterFetchData() {
        mContainerDataListener.afterFetchData();
    }

    @Override
    protected void clickItem(MoreAppInfo item) {
        mContainerDataListener.clickItem(item);
    }
}
