package com.landeza.sticker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * One page of the sticker panel. It shows either the grid or the poster and passes grid events on
 * to the listener.
 */
public class StickerPagerView extends FrameLayout implements View.OnClickListener, StickerUriCache {

    // ===========================================================
    // Fields
    // ===========================================================

    private StickerViewCallbacks listener;

    private StickerGridView grid;

    private StickerPosterView poster;

    private StickerPageData pagerData;

    // ===========================================================
    // Constructors
    // ===========================================================

    public StickerPagerView(final Context context) {
        super(context);
        this.init();
    }

    public StickerPagerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public StickerPagerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    private void init() {
    }

    /**
     * Finalize inflating a view from XML.  This is called as the last phase
     * of inflation, after all child views have been added.
     */
    @Override
    protected void onFinishInflate() {
        // The inflated layout must contain both children with these ids, or the calls below throw.
        this.poster = (StickerPosterView) this.findViewById(R.id.sticker_pager_poster);
        this.grid = (StickerGridView) this.findViewById(R.id.sticker_pager_grid);

        this.poster.setOnClickListener(this);

        // The grid reports clicks and uri cache calls through this view, which forwards them to
        // the listener.
        this.grid.setCallback(this);
    }

    /**
     * 释放缓存
     */
    public void clearCaches2() {
        // The Fresco caches are global, so clearing them affects every view that uses Fresco, not
        // only this page.
        this.grid.reset();
        Fresco.getImagePipeline().clearCaches();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void setEmojiPagerData(StickerPageData pagerData) {
        this.pagerData = pagerData;
        if (this.pagerData != null) {
            // type 3 pages show a poster instead of the sticker grid
            if (this.pagerData.type != 3) {
                this.grid.setStickerSet(pagerData);

                if (this.grid.getVisibility() != View.VISIBLE)
                    this.grid.setVisibility(View.VISIBLE);

                if (this.poster.getVisibility() != View.GONE)
                    this.poster.setVisibility(View.GONE);
            } else {
                // The grid keeps its previous sticker set while hidden.
                this.poster.bindData(pagerData);

                if (this.grid.getVisibility() != View.GONE)
                    this.grid.setVisibility(View.GONE);
                if (this.poster.getVisibility() != View.VISIBLE)
                    this.poster.setVisibility(View.VISIBLE);
            }
        }
    }

    public StickerPageData getPagerData() {
        return pagerData;
    }

    /**
     * Until this is set, clicks are dropped, getUri returns null and putUri does nothing.
     */
    public void setStickerPagerListener(StickerViewCallbacks listener) {
        this.listener = listener;
    }

    public void setGridItemBackground(Drawable background) {
        this.grid.setGridBackground(background);
    }

    public void setItemSpanSpace(float spaceBetweenItems) {
        this.grid.setSpacing(spaceBetweenItems);
    }

    /**
     * Passed straight to GridView.
     */
    public void setGridNumColumns(int colCount) {
        this.grid.setNumColumns(colCount);
    }


    /**
     * Called when a sticker element has been clicked.
     *
     * @param v    The StickerItemView that was clicked.
     * @param data The StickerData of the StickerItemView that was clicked.
     */
    @Override
    public void onStickerClick(View v, StickerData data) {

        if (this.listener != null) {
            this.listener.onStickerClick(v, data);
        }
    }

    /**
     * Looks up a cached uri for the given key.
     *
     * @return the cached uri, or null if there is no listener
     */
    @Override
    public Uri getUri(String key) {
        if (this.listener != null) {
            return this.listener.getUri(key);
        }
        return null;
    }

    /**
     * Puts a uri in the cache for reuse.
     *
     * @param key
     * @param uri
     */
    @Override
    public void putUri(String key, Uri uri) {
        if (this.listener != null) {
            this.listener.putUri(key, uri);
        }
    }

    /**
     * Called when the poster has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(this.poster)) {
            if (this.listener != null) {
                this.listener.onPackClick(v, this.pagerData);
            }
        }
    }
}
