package com.landeza.sticker;

import android.view.View;

/** Listener interface for StickerView
 */

public interface StickerListener
{
	/** Event listener for clicking a sticker item of the sticker grid
	 * @param v view that clicked
	 * @param data sticker that was clicked
	 */
	public void onStickerClick(View v, StickerData data);
	
    /**
     * Called when a pack entry is clicked.
     */
    public void onPackClick(View v, StickerPageData data);

    /**
     * position is the pager index, where 0 is the Recent page when one exists.
     */
    public void onPageChanged(int position);
}
