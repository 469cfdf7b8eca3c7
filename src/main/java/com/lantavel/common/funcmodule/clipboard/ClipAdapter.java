/*
 * Fills the clipboard grid with one row for each slot of the layout's clips array. It reads the
 * array and the row height from ClipBoardLayout on every call. Each row shows a shortened preview
 * and has its own click listener, which commits the full entry.
 */
package com.lantavel.common.funcmodule.clipboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.lantavel.common.funcmodule.ClipboardIds;
import com.lantavel.common.funcmodule.FuncLayoutIds;

/**
 * Adapter for the GridView to show clipboard data.
 */
public class ClipAdapter extends BaseAdapter {
    final ClipBoardLayout layout;

    public ClipAdapter(ClipBoardLayout layout) {
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // Empty slots are counted too, so the grid shows every slot of the array, blank ones
        // included.
        return layout.clips.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer. Row text is looked up in layout.clips
        // by position instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        // Each call inflates a new row and does not use convertView.
        View view = inflater.inflate(FuncLayoutIds.clipboard_list_item, null);
        // Row height comes from clipItemHeight as set by the last onMeasure, which is 0 before the
        // first measure.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, layout.clipItemHeight);
        view.setLayoutParams(layoutParams);

        TextView tv = (TextView) view.findViewById(ClipboardIds.ClipText);
        //过滤剪切板文本的长度，避免显示过长
        if (layout.clips[position].length() <= 30) {
            tv.setText(layout.clips[position]);
        } else if (layout.clips[position].length() > 30) {
            tv.setText(layout.clips[position].substring(0, 30) + "...");
        }
        //添加监听
        view.setOnClickListener(new ClipItemClickListener(layout, position));
        return view;
    }

}
