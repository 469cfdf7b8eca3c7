/*
 * Grid view that shows one StickerPageData through a StickerGridAdapter it creates and hands
 * itself to. The set, background, spacing, inflater and callback are package-visible fields next
 * to that adapter. setSpacing refreshes the adapter, but setStickerSet and setGridBackground do
 * not, so a caller changing those needs to trigger a refresh.
 */
package com.landeza.sticker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

class StickerGridView extends GridView {
    private StickerGridAdapter adapter;
    Drawable gridBackground;
    float spacing;

    StickerPageData stickerSet;
    LayoutInflater inflater;
    StickerUriCache callback;

    public StickerGridView(Context context) {
        super(context);
        init();
    }

    public StickerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.inflater = LayoutInflater.from(getContext());
        // init runs from every constructor, so the adapter exists before any setter runs;
        // setSpacing calls it without a null check.
        this.adapter = new StickerGridAdapter(this);
        setAdapter(this.adapter);
    }

    /**
     * Clears the current set's stickers list and icons before dropping the set. Because clear acts
     * on the list itself, any other holder of the same StickerPageData also sees it empty.
     */
    public void reset() {
        if (stickerSet != null) {
            stickerSet.stickers.clear();
            stickerSet.icons = null;
            setStickerSet((StickerPageData) null);
        }
        gridBackground = null;
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setCallback(StickerUriCache callback) {
        this.callback = callback;
    }


    public void setStickerSet(StickerPageData set) {
        this.stickerSet = set;
    }

    public void setGridBackground(Drawable background) {
        this.gridBackground = background;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        this.adapter.notifyDataSetChanged();
    }
}
