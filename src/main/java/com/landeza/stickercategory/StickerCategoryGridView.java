/*
 * Sticker grid that shows one category at a time: setGifData stores a copy of the chosen tab, and
 * changes that affect layout post message 2 to a Handler backed by StickerCategoryGridHandler.
 * Item clicks from its StickerItemAdapter pass to the callback with the category's editable flag,
 * and play toggles clear the checked state of other stickers.
 */
package com.landeza.stickercategory;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.landeza.model.GifSticker;
import com.landeza.model.StickerTabData;

public class StickerCategoryGridView extends GridView implements StickerItemSelectionListener {
    Context context;
    StickerCategoryGridCallback gifViewListener;
    StickerTabData currentCategory;
    StickerItemAdapter adapter;
    private Handler handler;
    private boolean initialized;

    final private String trendingUrl = "http://api.giphy.com/v1/gifs/trending?api_key=YOUR_GIPHY_API_KEY";
    private String fallbackUrl = trendingUrl;
    private String query = "", lastQuery = "";
    /**
     * The container replaces this default with 1.0.
     */
    float widthHeightRatio = 1.33f;

    /**
     * -1 means no remembered sticker; indexOf in onPlayToggled also yields -1 when the sticker is
     * not in the list.
     */
    private int selectedIndex = -1;
    private boolean multipleEnabled = true;
    private int retryCount = 0;

    public StickerCategoryGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGrid();
    }

    public StickerCategoryGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGrid();
    }

    public StickerCategoryGridView(Context context) {
        super(context);
        initGrid();
    }

    private void initGrid() {
        this.context = getContext();
        initialized = false;
        adapter = new StickerItemAdapter(this);
        this.setAdapter(adapter);
        
        handler = new Handler(new StickerCategoryGridHandler(this));
    }

    public void release() {
        clearSelection();
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(0);
        }
    }

    /**
     * Empties the held category's item list; the container calls it before switching back to the
     * category grid.
     */
    public void clearSelection() {
        if (currentCategory != null && currentCategory.items != null) {
            currentCategory.items.clear();
        }
    }

    
    public void setGifViewListener(StickerCategoryGridCallback listener) {
        this.gifViewListener = listener;
    }

    
    public void setMultipleMode(boolean editable) {
        // Ignored until a category is held.
        if (currentCategory != null) {
            currentCategory.editable = editable;
            handler.sendEmptyMessage(2);
        }
    }

    public void setWidthHeightItemRatio(float ratio) {
        this.widthHeightRatio = ratio;
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onItemClick(View view, GifSticker sticker, boolean playing) {
        // A click is dropped unless a category, a callback and a sticker with a uri are all
        // present. The callback gets the category's editable flag rather than the playing
        // argument; clicking a playing sticker with multiple enabled then flips that flag.
        if (currentCategory != null && gifViewListener != null && sticker != null && sticker.uri != null) {
            gifViewListener.onItemClick(view, sticker, currentCategory.editable);

            if (playing && multipleEnabled) {
                setMultipleMode(!currentCategory.editable);
            }
        }
    }

    @Override
    public boolean isSelectable() {
        return currentCategory != null ? currentCategory.editable : false;
    }

    public void setEnableMultiple(boolean enableMultiple) {
        this.multipleEnabled = enableMultiple;
    }

    @Override
    public void onPlayToggled(View view, GifSticker clickedGif) {
        boolean foundPlayingStick = false;
        // getChildAt reaches only attached children and returns null past them, which the
        // instanceof test skips, so only on-screen stickers are unchecked here.
        for (int i = 0; i < getCount(); i++) {
            View aview = getChildAt(i);
            if (aview instanceof StickerItemView) {
                GifSticker sticker = ((StickerItemView) aview).getData();
                if (sticker != clickedGif && sticker.checked) {//another sticker is checked
                    foundPlayingStick = true;
                    ((StickerItemView) aview).setPlaying(false);//uncheck it
                }
            }
        }
        if (currentCategory != null) {
            // With no on-screen sticker checked, the previous one may be off screen, so its model
            // entry at selectedIndex is unchecked directly, guarded by the list size.
            if (!foundPlayingStick && selectedIndex != -1 && selectedIndex < currentCategory.items.size())//no checked view found, uncheck the last selected item
                ((GifSticker) currentCategory.items.get(selectedIndex)).checked = false;
            selectedIndex = currentCategory.items.indexOf(clickedGif);//remember the position of the clicked sticker
        }
    }

   
    public void setGifData(StickerTabData category) {
        // A null category is ignored; otherwise the old category's items are cleared before the
        // copy replaces it.
        if (category != null) {
            clearSelection();
            currentCategory = category.copy();
            handler.sendEmptyMessage(2);
        }
    }
}
