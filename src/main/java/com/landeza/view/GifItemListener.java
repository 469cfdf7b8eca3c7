/*
 * Receives check and select events from a GifItemView and reports whether checking is allowed.
 */
package com.landeza.view;

import android.view.View;

import com.landeza.model.GifData;

public interface GifItemListener {
    void onItemChecked(View view, GifData data, boolean isLongClick);
    void onItemSelected(View view, GifData data);
    boolean isSelectable();
}
