/*
 * Holds the views of one theme cell in a two-cell row; createRowHolder fills the fields, and a
 * field stays null when the layout lacks that view.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ThemeCellHolder {
    ImageView image;
    TextView title;
    ImageView selectedMark;
    ImageView downloadedMark;
    View cover;
    View background;
    View titleBackground;
    final ThemeRowHolder row;

    ThemeCellHolder(ThemeRowHolder row) {
        this.row = row;
    }
}
