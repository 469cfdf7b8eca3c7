/*
 * Caches a grid cell's icon and text views; PageAdapter stores it as the cell's tag so reused
 * cells skip findViewById.
 */
package com.android.inputmethod.toolbar.menupanel;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    // Enclosing view
    final MenuPageView outer;
    ImageView iconView;
    TextView textView;

    ViewHolder(MenuPageView outer) {
        this.outer = outer;
    }
}
