/*
 * Extends ThemeListAdapter for a ThemeListView. After the parent builds or reuses a row, this
 * adapter sizes the row from the list view's item width and height plus the title height. It then
 * applies the title style and sets the cover, selected-icon and title-container backgrounds from
 * the list view's drawables.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.lantavel.common.remotemodule.core.data.ThemeItem;
import com.lantavel.common.remotemodule.ui.RemoteDimens;

class ThemeListViewAdapter extends ThemeListAdapter {
    final ThemeListView listView;

    ThemeListViewAdapter(ThemeListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);

        // Any failure here, such as a tag that is not a ThemeListHolder or a position outside
        // themeList, is printed, and the row is returned as the parent built it.
        try {
            final ThemeListHolder vh = (ThemeListHolder) convertView.getTag();
            final ThemeItem item = (ThemeItem) listView.themeList.get(position);

            resizeItemView(convertView);
            applyTitleStyle(vh, item);

            if (vh.cover != null) {
                applyItemBackground(vh.cover, listView.themeBackground);
            }
            if (vh.selectedIcon != null) {
                applyItemBackground(vh.selectedIcon, listView.topBackground);
            }
            if (vh.titleContainer != null) {
                applyItemBackground(vh.titleContainer, listView.bottomBackground);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * getDimension returns pixels, truncated by the cast. Example: itemHeight 300 plus a title
     * dimension of 40.7 gives a row 340 tall. Missing params become AbsListView params, the type a
     * list row uses.
     */
    private void resizeItemView(View container) {
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        int totalHeight = listView.itemHeight + (int) listView.context.getResources().getDimension(RemoteDimens.new_remote_item_title_height);

        if (lp != null) {
            lp.width = listView.itemWidth;
            lp.height = totalHeight;
        } else {
            lp = new AbsListView.LayoutParams(listView.itemWidth, totalHeight);
        }

        container.setLayoutParams(lp);
    }
}
