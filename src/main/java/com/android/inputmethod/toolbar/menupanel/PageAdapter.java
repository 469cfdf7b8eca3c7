/*
 * Binds the MenuItem entries of the owning MenuPageView to grid cells. It reads the list, row
 * count, item height, inflater and context from that view's package-private fields. getView reuses
 * cells through a ViewHolder kept as the cell's plain tag and sets the icon and text. It then
 * picks one of three tip states through TipManager, stores the position under a keyed tag and
 * makes the page view the cell's click listener.
 */
package com.android.inputmethod.toolbar.menupanel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privirix.theme.whiteblue.R;
import com.app.res.ResourceIds;
import com.app.res.LayoutRes;
import com.lantavel.common.uimodule.tip.TipManager;

class PageAdapter extends BaseAdapter {
    // Enclosing view whose data and settings this adapter uses
    final MenuPageView outer;

    PageAdapter(MenuPageView outer) {
        super();
        this.outer = outer;
    }

    @Override
    public int getCount() {
        return outer.mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Worked example: position 7 with mRowNum 3 gives 7 / 3 = 2; a row count of zero or less
        // gives 0.
        return (outer.mRowNum <= 0) ? 0 : (position / outer.mRowNum);
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position returns null, which MenuPageView.onClick treats as nothing to
        // do.
        return (position < outer.mDatas.size() && position >= 0) ? outer.mDatas.get(position)
                : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItem value = null;
        ViewHolder holder = null;
        // For an out-of-range position value stays null, so a reused cell keeps its previous icon
        // and text.
        if (position >= 0 && position < outer.mDatas.size()) {
            value = (MenuItem) outer.mDatas.get(position);
        }
        if (convertView != null) {
            // The holder is the plain tag and the position uses a keyed tag, so both can be stored
            // on the same cell.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = outer.mLayoutInflater
                    .inflate(LayoutRes.menu_panel_item, null);
            holder = new ViewHolder(outer);
            holder.iconView = (ImageView) convertView
                    .findViewById(ResourceIds.menu_item_icon);
            holder.textView = (TextView) convertView
                    .findViewById(ResourceIds.menu_item_text);
            convertView.setTag(holder);
        }
        if (value != null && holder != null) {
            holder.iconView.setImageDrawable(value.mIcon);
            holder.textView.setText(value.mText);
            // Tips are checked in order: a new-item red dot first, then the gift badge for names
            // containing a dot, and otherwise any tip is removed so a recycled cell loses a stale
            // badge.
            if (value.mShowNewTip) {
                TipManager.getInstance(outer.mContext).addTipView(outer.mContext,
                        holder.iconView, value.mName, value.mUpdateShowNewTip,
                        outer.mContext.getResources().getDrawable(R.drawable.ic_red_dot),
                        value.mShowNewTipOnlineState);
            } else if (MenuPageView.needAdsFlag(value.mName)) {
                TipManager.getInstance(outer.mContext).addTipView(outer.mContext,
                        holder.iconView, value.mName,
                        outer.mContext.getResources().getDrawable(R.drawable.menu_icon_gift_ads));

            } else {
                TipManager.getInstance(outer.mContext).removeTipView(value.mName);

            }
        }
        // Associate Item with position so that can find it when we want to
        // click this item.
        convertView.setTag(ResourceIds.menu_panel_item_tag_key, position);
        convertView.setOnClickListener(outer);
        // Adjust item height, since we must ensure different items have the
        // same heights.
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        // A cell inflated with no parent has no layout params yet, so the height applies once the
        // grid has attached the cell and it is bound again, as the refresh in onMeasure causes.
        if (layoutParams != null) {
            layoutParams.height = outer.mItemHeight;
            convertView.setLayoutParams(layoutParams);
        }
        return convertView;
    }
}
