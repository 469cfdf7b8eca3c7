/*
 * Supplies StickerView's pages, with the count read live from its pagerDataList and each page view
 * inflated from one layout. Binding hands a StickerPagerView its page data, the owner's column
 * count, spacing and background, and the owner itself as listener.
 */
package com.landeza.sticker;

import android.view.LayoutInflater;
import android.view.View;

import com.lantavel.common.uimodule.coolviewpager.CoolPagerAdapter;

import res.R;

class StickerPagerAdapter extends CoolPagerAdapter
{
    final StickerView watcher;

    StickerPagerAdapter(StickerView parent)
    {
        this.watcher = parent;
    }

    @Override
    public int getCount()
    {
        return ( (null != watcher.pagerDataList) ? watcher.pagerDataList.size() : 0 );
    }

    @Override
    protected View createView()
    {
        return LayoutInflater.from(watcher.getContext()).inflate(R.layout.sticker_pager_item_layout, null);
    }

    @Override
    protected void destroyView(View view, int position)
    {
        // Caches are cleared on teardown only while the owner's needsReload flag is set; otherwise
        // a destroyed page keeps them.
        if ( (watcher.needsReload) && (view instanceof StickerPagerView) )
        {
            ( (StickerPagerView)view ).clearCaches2();
        }
    }

    @Override
    protected void bindView(View view, int position)
    {
        // A null data list leaves the view unbound, matching getCount returning 0.
        if ( (view instanceof StickerPagerView) && (null != watcher.pagerDataList) )
        {
            ( (StickerPagerView)view ).setEmojiPagerData(watcher.pagerDataList.get(position));
            ( (StickerPagerView)view ).setStickerPagerListener(watcher);
            ( (StickerPagerView)view ).setGridNumColumns(watcher.numColumns);
            ( (StickerPagerView)view ).setItemSpanSpace(watcher.itemSpanSpace);
            ( (StickerPagerView)view ).setGridItemBackground(watcher.itemBackground);
        }
    }
}
