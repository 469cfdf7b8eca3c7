/*
 * Callbacks a StickerView gives its pages: sticker and pack clicks, plus a string-keyed Uri cache
 * through getUri and putUri.
 */
package com.landeza.sticker;

import android.net.Uri;
import android.view.View;

public interface StickerViewCallbacks
{
	public void onStickerClick(View v, StickerData data);
	
    public void onPackClick(View v, StickerPageData data);

    public Uri getUri(String key);

    public void putUri(String key, Uri uri);
}
