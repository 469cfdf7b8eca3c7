/*
 * Turns the category list of a GifCategoriesGridView into grid cells. It keeps no list of its own
 * and reads the view's list, context and aspect ratio directly, so after the list changes only
 * notifyDataSetChanged is needed.
 */
package com.landeza.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.landeza.model.StickerGroup;

import com.app.res.LayoutRes;

class GifCategoriesAdapter extends BaseAdapter {
    final GifCategoriesGridView categoriesView;

    GifCategoriesAdapter(GifCategoriesGridView categoriesView) {
        this.categoriesView = categoriesView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can render before any categories arrive.
        return categoriesView.categoryDataList == null
                ? 0 : categoriesView.categoryDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoriesView.categoryDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The ratio is applied only when a cell is inflated, so recycled cells keep the ratio they
        // were built with.
        if(view == null){
            view = LayoutInflater.from(categoriesView.context)
                    .inflate(LayoutRes.gif_category_item_layout,null);
            ((GifCategoryItemView) view).setRatio(categoriesView.aspectRatio);
        }
        StickerGroup data = (StickerGroup) categoriesView.categoryDataList.get(position);
        ((GifCategoryItemView)view).setGIfCategoryData(data);
        return view;
    }
}
