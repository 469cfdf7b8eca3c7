package com.lantavel.common.uimodule.swiperefreshlayout;

/**
 * Told by SwipeRefreshLayout when the user pulls to refresh or to load more; mode is the layout's
 * refresh mode.
 */
public interface OnRefreshListener {
    void refreshData(int mode);
}
