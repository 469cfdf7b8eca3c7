/*
 * Feeds a ListView with rows of one, two or four text cells taken from a YanTextGroup's rows. Each
 * row is a String[]. getView reuses recycled row views, applies any background, color and pixel
 * size overrides, then shows, hides and fills the cells to match the row length. The adapter is
 * the click listener of every visible cell, and it forwards the tapped text together with the
 * group name to the YanTextItemListener. setData, setTextColor and setTextBackground change only
 * stored state, so the owner calls notifyDataSetChanged afterwards to redraw.
 */
package com.lantavel.common.yantextmodule.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavel.common.resourceids.LayoutIds;
import com.lantavel.common.resourceids.ViewIds;
import com.lantavel.common.yantextmodule.data.YanTextGroup;

import java.util.ArrayList;

public class YanTextListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private YanTextGroup data;
    /**
     * This is the same list object as data.rows, not a copy, so clearing the group's rows empties
     * this adapter too.
     */
    private ArrayList items;
    private YanTextItemListener itemListener;
    /**
     * -1 marks "no override"; passing -1 to setTextColor leaves the layout's own color in place.
     */
    private int textColor = -1;
    private Drawable textBackground;
    /**
     * The size is in pixels, and 0 keeps the layout's text size.
     */
    private float textSize;

    public YanTextListAdapter(Context context, YanTextGroup data, float textSize) {
        this.context = context.getApplicationContext();
        this.data = data;
        // data must be non-null here, because its rows field is read without a check.
        items = this.data.rows;
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position throws from ArrayList.get instead of returning null.
        return items != null ? items.get(position): null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Weight 1 on each visible cell makes the cells share the row's width equally, for example
        // halves for two cells and quarters for four.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // A recycled view keeps the text and visibility of its earlier row, which is why each case
        // below sets the visibility of cells 2 to 4 again.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.yantext_listview_item_layout, null);
        }

        TextView view1 = (TextView) convertView.findViewById(ViewIds.yantext_view1);
        TextView view2 = (TextView) convertView.findViewById(ViewIds.yantext_view2);
        TextView view3 = (TextView) convertView.findViewById(ViewIds.yantext_view3);
        TextView view4 = (TextView) convertView.findViewById(ViewIds.yantext_view4);

        if (null != textBackground) {
            // Each cell gets its own Drawable built from the shared constant state, because one
            // Drawable instance cannot serve as the background of four views at once.
            view1.setBackgroundDrawable(textBackground.getConstantState().newDrawable());
            view2.setBackgroundDrawable(textBackground.getConstantState().newDrawable());
            view3.setBackgroundDrawable(textBackground.getConstantState().newDrawable());
            view4.setBackgroundDrawable(textBackground.getConstantState().newDrawable());
        }
        if (-1 != textColor) {
            view1.setTextColor(textColor);
            view2.setTextColor(textColor);
            view3.setTextColor(textColor);
            view4.setTextColor(textColor);
        }
        if (0.0f != textSize) {
            view1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            view2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            view3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            view4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        if (items != null) {
            // Each row holds one, two or four entries.
            String[] strings = (String[]) items.get(position);
            // A row whose length is not 1, 2 or 4 changes no text, visibility or listener, so it
            // shows whatever the recycled view last held.
            switch(strings.length) {
                case 1:
                    view1.setText(strings[0]);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                    view1.setLayoutParams(layoutParams);
                    view1.setOnClickListener(this);
                    break;
                case 2:
                    view1.setText(strings[0]);
                    view2.setVisibility(View.VISIBLE);
                    view2.setText(strings[1]);
                    view3.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                    view1.setLayoutParams(layoutParams);
                    view2.setLayoutParams(layoutParams);
                    view1.setOnClickListener(this);
                    view2.setOnClickListener(this);
                    break;
                case 4:
                    view1.setText(strings[0]);
                    view2.setVisibility(View.VISIBLE);
                    view2.setText(strings[1]);
                    view3.setVisibility(View.VISIBLE);
                    view3.setText(strings[2]);
                    view4.setVisibility(View.VISIBLE);
                    view4.setText(strings[3]);
                    view1.setLayoutParams(layoutParams);
                    view2.setLayoutParams(layoutParams);
                    view3.setLayoutParams(layoutParams);
                    view4.setLayoutParams(layoutParams);
                    view1.setOnClickListener(this);
                    view2.setOnClickListener(this);
                    view3.setOnClickListener(this);
                    view4.setOnClickListener(this);
                    break;
            }
        }
        return convertView;
    }

    public void setData(YanTextGroup data) {
        // The new group is taken only when it is non-null and its rows are non-null; otherwise
        // the call has no effect.
        if (data != null && data.rows != null) {
            this.data = data;
            items = this.data.rows;
        }
    }

    public void setItemListener(YanTextItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextBackground(Drawable textBackground) {
        this.textBackground = textBackground;
    }

    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            TextView textView = (TextView) v;
            // The group's name, not a package taken from the cell, is passed as the second value.
            itemListener.onItemClick(textView.getText().toString(), data.name);
        }
    }
}
