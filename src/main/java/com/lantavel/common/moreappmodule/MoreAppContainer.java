/*
 * Concrete container that forwards each abstract hook to a ContainerDataListener, so the owner
 * supplies the app id and item callbacks without subclassing.
 */
package com.lantavel.common.moreappmodule;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

public class MoreAppContainer extends MoreAppBaseContainer {

    /**
     * Must be set before refresh() or any response arrives, because every hook dereferences it.
     */
    private ContainerDataListener dataListener;

    public void setContainerDataListener(ContainerDataListener dataListener) {
        this.dataListener = dataListener;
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
        // Called from refresh() to build the cache key.
        return  dataListener.getAppId();
    }

    @Override
    protected void onItemsLoaded(ArrayList items) {
          dataListener.onItemsLoaded(items);
    }

    @Override
    protected void prepareItems(ArrayList items) {
          dataListener.prepareItems(items);
    }

    @Override
    protected void handleItemClick(MoreAppItem item, ArrayList items) {
        dataListener.handleItemClick(item, items);
    }
}
