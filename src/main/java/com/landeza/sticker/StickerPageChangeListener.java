/*
 * Tracks page selection for a StickerView. It records the selected index on that view and reports
 * the change to the view's sticker listener. When page 0, the recent page, is selected, it writes
 * any pending recent-sticker changes into that page. Scroll events are ignored.
 */
package com.landeza.sticker;

import com.lantavel.common.uimodule.coolviewpager.OnPageChangeListener;

class StickerPageChangeListener implements OnPageChangeListener
{
    final StickerView stickerView;

    StickerPageChangeListener(StickerView aStickerView)
    {
        this.stickerView = aStickerView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx)
    {
        // Do nothing
    }

    @Override
    public void onPageSelected(int position)
    {
    	stickerView.currentPage = position;
        if (stickerView.stickerListener != null)
        {
            stickerView.stickerListener.onPageChanged(stickerView.currentPage);
        }
        if (stickerView.currentPage == 0)	// recent page selected
        	stickerView.saveRecentStickers();
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // Do nothing
    }
}
