/*
 * Category grid that creates its own StickerCategoriesAdapter, passing itself, and keeps the tab
 * list, click listener and item ratio in package-visible fields that adapter can reach.
 */
package com.landeza.stickercategory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.ArrayList;

public class StickerCategoriesGridView extends GridView {
    private StickerCategoriesAdapter adapter;
    float itemRatio = 1.0f;
    ArrayList pagerDatas;
    OnCategoryClickListener listener;

    public StickerCategoriesGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAdapter();
    }

    public StickerCategoriesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public StickerCategoriesGridView(Context context) {
        super(context);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new StickerCategoriesAdapter(this);
        this.setAdapter(adapter);
    }

    public void clear() {

    }

    /**
     * Keeps the caller's list object rather than a copy, so later edits by the container appear
     * after the next notify.
     */
    public void setPagerDatas(ArrayList datas) {
        pagerDatas = datas;
        adapter.notifyDataSetChanged();
    }

    public void setStickerCategoriesListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }
}
