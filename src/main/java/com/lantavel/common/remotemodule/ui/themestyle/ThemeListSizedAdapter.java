/*
 * Extends the list binding for fixed-size rows. After the base getView it refreshes the selected
 * icon, forces the row to the list view's itemWidth by itemHeight and applies its itemBackground.
 * listView refers to the same view that the base class keeps as list.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.lantavel.common.remotemodule.core.data.ThemeItem;

class ThemeListSizedAdapter extends ThemeListAdapter {
    final ThemeListView listView;

    ThemeListSizedAdapter(ThemeListView view) {
        super(view);
        listView = view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rv = super.getView(position, convertView, parent);
        // Any failure, such as a null themeList, an out-of-range position or a missing holder, is
        // caught, and the row is returned as the base adapter bound it.
        try {
            ThemeListHolder holder = (ThemeListHolder) rv.getTag();
            ThemeItem item = (ThemeItem) listView.themeList.get(position);
            updateSelected(holder, item);
            applyLayoutParams(rv);
            if (listView.itemBackground != null) {
                applyItemBackground(rv, listView.itemBackground);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rv;
    }

    private void applyLayoutParams(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A newly inflated row has no layout params, so list params of the required size are
            // created; otherwise the existing params are resized.
            lp = new AbsListView.LayoutParams(listView.itemWidth, listView.itemHeight);
        } else {
            lp.width = listView.itemWidth;
            lp.height = listView.itemHeight;
        }
        view.setLayoutParams(lp);
    }
}
