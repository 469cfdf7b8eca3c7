/*
 * Single callback invoked with the drawer view that was clicked.
 */
package com.lantavel.barley.common;

import android.view.View;

public interface DrawerViewClickListener {
    void onDrawerViewClick(View view);
}
