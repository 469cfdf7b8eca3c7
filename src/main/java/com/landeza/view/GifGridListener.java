/*
 * Receives taps on grid items and a signal when loading ends.
 */
package com.landeza.view;

import android.view.View;

import com.landeza.model.GifData;

public interface GifGridListener {
    void onItemClicked(View view, GifData data, boolean isLongClick);

    void onLoadComplete();
}
