/*
 * Holds sticker entries built from uri strings. addUris parses each element with Uri.parse and
 * appends a new GifData with all four flags false. Each element must be a String; a non-String
 * element throws ClassCastException, and the entries added before it stay. disabled is set once,
 * as the inverse of enabled.
 */
package com.landeza.model;

import android.net.Uri;

import java.util.ArrayList;

public class StickerUriList {
    public boolean enabled;
    public boolean disabled;
    public ArrayList items = new ArrayList();


    public StickerUriList(boolean enabled) {
        this.enabled = enabled;
        this.disabled = !this.enabled;
    }

    public void addUris(ArrayList uris) {
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = Uri.parse((String) uris.get(i));
            GifData sticker = new GifData(uri, false, false, false, false);
            this.items.add(sticker);
        }
    }
}
