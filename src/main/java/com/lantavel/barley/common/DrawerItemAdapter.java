/*
 * Adapts KeyboardDrawerView's drawerItems list to a list view. Each row inflates
 * drawer_item_layout, shows the item's icon and label, and stores the itemId as an Integer tag on
 * the row. getItemId always returns 0, so the row tag is the only place the item id is carried.
 */
package com.lantavel.barley.common;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class DrawerItemAdapter extends BaseAdapter {
    //~ Instance fields ----------------------------------------------------------------------------

    final KeyboardDrawerView drawerView;

    //~ Constructors -------------------------------------------------------------------------------

    DrawerItemAdapter(KeyboardDrawerView keyboardDrawerView) {
        drawerView = keyboardDrawerView;
    }

    //~ Methods ------------------------------------------------------------------------------------

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView assume the list is non-null.
        return null == drawerView.drawerItems ? 0 : drawerView.drawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return drawerView.drawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = LayoutInflater.from(drawerView.context).inflate(LayoutRes.drawer_item_layout,
                parent, false);
        ImageView iconView = (ImageView) item.findViewById(R.id.item_icon);
        TextView nameView = (TextView) item.findViewById(R.id.item_name);
        DrawerItem drawerItem = (DrawerItem) drawerView.drawerItems.get(position);

        // An item with an empty label or itemId 0 gets a row with no tag and no text. A null icon
        // leaves the layout's own image in place.
        if (!TextUtils.isEmpty(drawerItem.label) && 0 != drawerItem.itemId) {
            item.setTag(Integer.valueOf(drawerItem.itemId));
            nameView.setText(drawerItem.label);
            if (null != drawerItem.icon) {
                iconView.setImageDrawable(drawerItem.icon);
            }
        }
        return item;
    }
}
