/*
 * Declares a sticker-click callback plus get and put by string key for image Uris.
 */
package com.landeza.sticker;

import android.net.Uri;
import android.view.View;

public interface StickerUriCache
{
	public void onStickerClick(View v, StickerData data);
	
    public Uri getUri(String key);

    public void putUri(String key, Uri uri);
}
