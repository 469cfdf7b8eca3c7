/*
 * Holds the two theme cells of one double row and the row view; both cells are created here and
 * point back to this holder.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.View;

class DoubleThemeViewHolder
{
    final CompatDoubleThemeAdsGridView grid;
    ThemeCellHolder2 firstItem;
    ThemeCellHolder2 secondItem;
    View itemView;

    public DoubleThemeViewHolder(CompatDoubleThemeAdsGridView owner) {
        grid = owner;
        firstItem = new ThemeCellHolder2(this);
        secondItem = new ThemeCellHolder2(this);
    }

}
