/*
 * Keeps the views of one single theme row, found once by the adapter so recycled rows skip
 * findViewById; owner links back to that adapter.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SingleThemeViewHolder
{
    final SingleThemeGridAdapter owner;
	ImageView thumbnail;
	TextView title;
	ImageView selectedMark;
	ImageView downloadedMark;
    View cover;

	SingleThemeViewHolder(SingleThemeGridAdapter owner) {
        this.owner = owner;
    }
}
