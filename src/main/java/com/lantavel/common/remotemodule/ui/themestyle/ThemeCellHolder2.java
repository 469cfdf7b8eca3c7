/*
 * Holds the views of one theme cell in a double row; owner points to the row holder that created
 * this cell.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ThemeCellHolder2
{
	final DoubleThemeViewHolder owner;
	ImageView thumbnail;
    TextView title;
    ImageView selectedMark;
    ImageView downloadedMark;
    View border;
    View overlay;
    View cover;

    ThemeCellHolder2(DoubleThemeViewHolder owner) {
        this.owner = owner;
    }
}
