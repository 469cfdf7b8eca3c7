/*
 * Holds one two-cell theme row and is stored as the row view's tag; the constructor creates both
 * cell holders before createRowHolder fills them.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.View;

public class ThemeRowHolder {
    View container;
    ThemeCellHolder primaryCell;
    ThemeCellHolder secondaryCell;
    final ThemeListAdapter2 adapter;

    public ThemeRowHolder(ThemeListAdapter2 adapter) {
        this.adapter = adapter;
        this.primaryCell = new ThemeCellHolder(this);
        this.secondaryCell = new ThemeCellHolder(this);
    }
}
