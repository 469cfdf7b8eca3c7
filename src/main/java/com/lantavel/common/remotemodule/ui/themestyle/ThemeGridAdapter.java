/*
 * Binds ThemeItem previews into grid cells and reads the owning ThemeGridView's themeList,
 * inflater, itemWidth, itemHeight and itemBackground on every call. getView reuses a recycled cell
 * when it is given one. It then loads the item's previewUrl into the cell's image, resizes the
 * cell and gives it its own copy of the background.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.core.url.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.ui.LayoutIds;
import com.lantavel.common.remotemodule.ui.ViewIds;

/**
 * Grid adapter reading the grid's themeList. The grid itself serves as the image load listener.
 */
class ThemeGridAdapter extends BaseAdapter {
    final ThemeGridView grid;

    public ThemeGridAdapter(ThemeGridView view) {
        grid = view;
    }

    @Override
    public int getCount() {
        return grid.themeList == null ? 0 : grid.themeList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list or an out-of-range position gives null instead of throwing.
        return grid.themeList == null || position < 0 || position >= grid.themeList.size() ?
                null : grid.themeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeItem themeData = null;
        ImageView image = null;

        if (convertView == null) {
            // Inflating with no parent leaves the new cell without layout params, which
            // applyLayoutParams then supplies.
            convertView = grid.inflater.inflate(LayoutIds.remote_theme_grid_item, null);
        }

        // For an out-of-range position or a null item, the recycled cell is returned untouched and
        // still shows its previous content.
        if (grid.themeList == null || position < 0 || position >= grid.themeList.size()) {
            // do nothing
        } else {
            themeData = (ThemeItem) grid.themeList.get(position);
            if (themeData == null) {
                // do nothing
            } else {
                image = (ImageView) convertView.findViewById(ViewIds.remote_theme_grid_img);
                if (themeData == null || image == null) {
                    // do nothing
                } else {
                    // Size is reapplied on every bind so recycled cells pick up the current
                    // itemWidth and itemHeight.
                    applyLayoutParams(convertView);
                    ImageLoaderWrapper.displayImageWithListeners(themeData.previewUrl,
                            image, grid, null);
                }

                if (grid.itemBackground != null) {
                    // A fresh mutated drawable from the constant state gives each cell its own
                    // instance, so state changes in one cell's background don't reach the others;
                    // without a constant state the shared drawable is used.
                    Drawable.ConstantState bgState = grid.itemBackground.getConstantState();
                    convertView.setBackgroundDrawable(bgState != null
                            ? bgState.newDrawable().mutate() : grid.itemBackground);
                }
            }
        }
        return convertView;
    }

    private void applyLayoutParams(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // AbsListView.LayoutParams is the params type an AbsListView expects for its children.
            lp = new AbsListView.LayoutParams(grid.itemWidth, grid.itemHeight);
        } else {
            lp.width = grid.itemWidth;
            lp.height = grid.itemHeight;
        }
        view.setLayoutParams(lp);
    }
}
