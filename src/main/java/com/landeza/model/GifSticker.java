/*
 * Sticker item that adds display state to StickerData: a content uri, a thumbnail uri and four
 * flags. The first constructor passes pack, text and data to StickerData. The second sets those
 * three to null and keeps only the uri and flags. Both start thumbnailUri as null.
 */
package com.landeza.model;

import android.net.Uri;

import com.landeza.sticker.StickerData;

public class GifSticker extends StickerData {
    public Uri uri;
    public Uri thumbnailUri;
    public boolean selected;
    public boolean visible;
    public boolean cached;
    public boolean checked;

    public GifSticker(String pack, String text, String data, Uri uri, boolean selected, boolean visible, boolean cached, boolean checked) {
        super(pack, text, data);
        this.uri = uri;
        this.selected = selected;
        this.visible = visible;
        this.cached = cached;
        this.thumbnailUri = null;
        this.checked = checked;
    }

    public GifSticker(Uri uri, boolean selected, boolean visible, boolean cached, boolean checked) {
        super(null, null, null);
        this.uri = uri;
        this.selected = selected;
        this.visible = visible;
        this.cached = cached;
        this.thumbnailUri = null;
        this.checked = checked;
    }

}
