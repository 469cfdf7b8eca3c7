/*
 * Holds a list row's child views, looked up once in ThemeListAdapter.getView and cached as the
 * row's tag.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ThemeListHolder {
    final ThemeListAdapter adapter;
    ImageView thumbnail;
    TextView title;
    ImageView selectedIcon;
    ImageView downloadedIcon;
    View cover;
    View titleContainer;

    public ThemeListHolder(ThemeListAdapter a) {
        adapter = a;
    }
}
