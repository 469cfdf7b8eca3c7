/*
 * Adapts the grid's currentCategory.items to StickerItemView cells, reading that list on each
 * call, so a changed category needs notifyDataSetChanged. Each bind assigns the sticker, syncs the
 * selection checkbox, stops playback and sets the placeholder background.
 */
package com.landeza.stickercategory;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class StickerItemAdapter extends BaseAdapter {

    final StickerCategoryGridView grid;

    public StickerItemAdapter(StickerCategoryGridView grid) {
        this.grid = grid;
    }

    @Override
    public Object getItem(int i) {
        return grid.currentCategory != null && grid.currentCategory.items != null ? grid.currentCategory.items.get(i) : null;
    }

    @Override
    public int getCount() {
       return grid.currentCategory != null && grid.currentCategory.items != null ? grid.currentCategory.items.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = null;
        if (view == null) {
            // Ratio and listener are set only when a cell is first inflated; recycled cells keep
            // them, so a later change to grid.widthHeightRatio does not reach existing cells.
            v = LayoutInflater.from(grid.context).inflate(R.layout.sticker_checkbox_item_layout, null);
            ((StickerItemView) v).setRatio(grid.widthHeightRatio);
            ((StickerItemView) v).setListener(grid);

        } else {
            v = view;
        }

        ((StickerItemView) v).setGifData((com.landeza.model.GifSticker) grid.currentCategory.items.get(i));
        ((StickerItemView) v).updateCheckBox();
        ((StickerItemView) v).resetPlayback();
        // Position 2 gets the giphy_logo drawable as placeholder; every other position gets the
        // gif_background colour.
        if(i==2){
            Drawable background= grid.getContext().getResources().getDrawable(R.drawable.giphy_logo);
            ((StickerItemView) v).setDraweeViewBackground(background);
        }else{
            Drawable background= grid.getContext().getResources().getDrawable(R.color.gif_background);
            ((StickerItemView) v).setDraweeViewBackground(background);
        }
        return v;
    }

}
