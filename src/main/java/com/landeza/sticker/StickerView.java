/*
 * A view pager of sticker pages that is also the callback target for those pages. The pager
 * adapter reads the page data, column count, spacing and background kept here when it binds each
 * page. Sticker clicks are forwarded to the StickerListener and also move the sticker to the front
 * of a recent list. That list reaches the screen only through saveRecentStickers, which copies it
 * into page 0 when that page is titled "Recent". A HashMap keyed by "packKey_name" strings holds
 * image Uris for all pages.
 */
package com.landeza.sticker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.lantavel.common.uimodule.coolviewpager.CoolViewPager;
import com.lantavel.common.uimodule.coolviewpager.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class StickerView extends CoolViewPager implements StickerViewCallbacks
{
    private int                 fixedWidth;
    private int                 fixedHeight;

    ArrayList<StickerPageData> pagerDataList;
    /**
     * The pager adapter clears a destroyed page's caches only while this is set; each method here
     * that touches it sets it to false.
     */
    boolean                     needsReload;
    int                         numColumns;  // GridView number of columns
    float                       itemSpanSpace;
    Drawable                    itemBackground;

    StickerListener             stickerListener;

    private StickerPagerAdapter   pagerAdapter;
    private com.lantavel.common.uimodule.coolviewpager.OnPageChangeListener pageChangeListener;
    private HashMap              uriCache;
    private boolean              hasRecent;
    /**
     * Marks that recentStickers differs from page 0's list, and is cleared once the list is copied
     * there.
     */
    private boolean              recentChanged;
    private String               recentTitle;
    private ArrayList            recentStickers;
    int                          currentPage;
    
    
    public StickerView(Context context)
    {
        super(context);
        init();
    }

    public StickerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
    	this.needsReload = false;
        this.hasRecent = false;
        this.recentChanged = false;
        this.currentPage = 0;
        
    	// The recent page is recognised only by page 0's title matching this string.
    	this.recentTitle = "Recent";
    	this.recentStickers = new ArrayList();
    	this.uriCache = new HashMap();
        this.pagerAdapter = new StickerPagerAdapter(this);
        this.setAdapter(pagerAdapter);
        this.pageChangeListener = new StickerPageChangeListener(this);
        this.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measures to exactly fixedWidth by fixedHeight: the size the parent first offers.
        if (fixedWidth == 0)
            fixedWidth = MeasureSpec.getSize(widthMeasureSpec);
        // A zero offer leaves the field at 0, so a later pass can still capture a size; once it is
        // non-zero, later offers are ignored.
        if (fixedHeight == 0)
            fixedHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
    }

    public void setEmojiPagerDataList(ArrayList<StickerPageData> dataList)
    {
        if ( (null != dataList) && (dataList.size() > 0) )
        {
        	this.needsReload = false;
            this.pagerDataList = dataList;
            this.pagerAdapter.notifyDataSetChanged();
            // The recent list is seeded from page 0 only when that page is titled "Recent"; an
            // empty page 0 leaves hasRecent unchanged.
            if (recentTitle.equals(pagerDataList.get(0).title) && pagerDataList.get(0).stickers != null)
            {
            	this.recentStickers.clear();
            	this.recentStickers.addAll(pagerDataList.get(0).stickers);
            	if (recentStickers.size() > 0)
            		this.hasRecent = true;
            }
            refreshCurrentPage();
        }
    }
    
    private void refreshCurrentPage()
    {
    	int previousTab = this.currentPage;
    	// With two or more pages the pager moves to page 1, past the recent page. Example:
    	// currentPage 0 with three pages becomes 1, so there is no direct notification. A single
    	// page stays at 0, so the listener gets onPageChanged(0) here and pending recent changes
    	// are saved.
    	if (1 < getAdapter().getCount())
    	{
    		this.currentPage = 1;
    		setCurrentItem(currentPage, false);
    	}
    	if (previousTab == currentPage && stickerListener != null)
    	{
    		stickerListener.onPageChanged(currentPage);
    		if (currentPage == 0)
    			saveRecentStickers();
    	}
    }

    public void setNumColumns(int nc)
    {
    	this.needsReload = false;
        this.numColumns = nc;
        this.pagerAdapter.notifyDataSetChanged();
    }

    public void setItemSpanSpace(float space)
    {
        itemSpanSpace = space;
    }

    public void setEmojiItemBackground(Drawable background)
    {
        itemBackground = background;
    }
    
    // callbacks from StickerPagerView
    @Override
    public void onStickerClick(View v, StickerData data)
    {
        if (stickerListener != null)
        {
            stickerListener.onStickerClick(v, data);	// notify StickerListener
        }
        
        // update recent stickers
        if (recentStickers != null && data.name != null) {
        	// Any earlier entry with the same packKey and name is removed first, so a re-clicked
        	// sticker moves to the front instead of appearing twice.
        	Iterator<StickerData> iterator = recentStickers.iterator();
        	while (iterator.hasNext()) {
        		StickerData existData = iterator.next();
        		if (existData.packKey.equals(data.packKey) &&
        				existData.name.equals(data.name))
        			iterator.remove();
        	}
        	// At 12 or more entries, index 11 is dropped before the insert. Example: 12 entries
        	// plus a new sticker ends at 12 again. A re-clicked sticker was already removed,
        	// leaving 11, so nothing is trimmed.
        	if (recentStickers.size() >= 12)
        		recentStickers.remove(11);
        	recentStickers.add(0, data);
        	recentChanged = true;
        }
    }

    @Override
    public void onPackClick(View v, StickerPageData data)
    {
        if (stickerListener != null)
        {
            stickerListener.onPackClick(v, data);
        }
    }

    @Override
    public Uri getUri(String key)
    {
        // Returns null for any key never stored.
        return ( (null != uriCache) ? (Uri)uriCache.get(key) : null );
    }

    @Override
    public void putUri(String key, Uri uri)
    {
        if (null != uriCache)
        {
            uriCache.put(key, uri);
        }
    }

    public void setStickerListener(StickerListener listener)
    {
        stickerListener = listener;
    }
    
    /**
     * Copies recentStickers into page 0's list in place when page 0 is the Recent page. This
     * assumes pagerDataList has at least one page. recentChanged is cleared even when there is no
     * page list to update.
     */
    final void saveRecentStickers()
    {
    	if (recentChanged == true)
    	{
    		// update the first page data
    		if (pagerDataList != null && recentTitle.equals(pagerDataList.get(0).title) && pagerDataList.get(0).stickers != null)
    		{
    			this.needsReload = false;
		    	// The list is cleared and refilled in place, so page 0 keeps the same list object.
		    	pagerDataList.get(0).stickers.clear();
		    	pagerDataList.get(0).stickers.addAll(recentStickers);
		    	
		    	// refresh recent display
		    	pagerAdapter.notifyDataSetChanged();
    		}
	    	recentChanged = false;
    	}
    }
}
