/*
 * Binds the GifData items of a GifGridView's data set to recycled GifItemView cells. It reads the
 * grid's data, context and ratio directly.
 */
package com.landeza.view;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.privirix.theme.whiteblue.R;
import com.app.res.LayoutRes;

public class GifGridAdapter extends BaseAdapter {
    final GifGridView gridView;

    public GifGridAdapter(GifGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing while the data set or its items are missing, matching
        // getCount's zero.
        return gridView.dataSet == null || gridView.dataSet.items == null
                ? null : gridView.dataSet.items.get(position);
    }

    @Override
    public int getCount() {
        return gridView.dataSet == null || gridView.dataSet.items == null
                ? 0 : gridView.dataSet.items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled, so every bind resets the checkbox and stops playback. Without that,
        // a reused cell would show the previous item's selection and animation.
        View v = convertView;
        // Ratio and listener are set only on inflation because a recycled cell already has both.
        if(v == null){
            v = LayoutInflater.from(gridView.context)
                    .inflate(LayoutRes.gif_item_layout, null);
            ((GifItemView)v).setRatio(gridView.itemRatio);
            ((GifItemView) v).setListener(gridView);
        }
        ((GifItemView) v).setGifData((com.landeza.model.GifData) gridView.dataSet.items.get(position));
        ((GifItemView) v).updateCheckBox();
        ((GifItemView) v).stopPlaying();
        // The third cell uses the Giphy logo as its placeholder
        if(position == 2){
            // Position 2 gets the logo drawable as its placeholder. Every other position gets
            // gif_background, which also resets a recycled cell that was last at position 2.
            Drawable d = gridView.getContext().
                    getResources().getDrawable(R.drawable.giphy_logo);
            ((GifItemView)v).setDraweeViewBackground(d);
        }else {
            ((GifItemView) v).setDraweeViewBackground(gridView.getContext().
                    getResources().getDrawable(R.color.gif_background));
        }
        return v;
    }
}
