package com.landeza.model;

import android.net.Uri;

/**
 * One GIF of the GIF panel: its address (url, and text, the form committed to the editor), the
 * selection and play states, whether its file is in the image cache, and that file.
 */
public class GifData {
    public Uri uri;
    public String url;
    public CharSequence text;
    public boolean checked;
    public boolean playing;
    public boolean inDiskCache;
    public boolean fromLongClick;
    public boolean selected;
    public Uri fileUri;

    public GifData(Uri uri, boolean checked, boolean playing, boolean inDiskCache, boolean fromLongClick) {
        this.uri = uri;
        this.url = uri == null ? null : uri.toString();
        this.text = url;
        this.checked = checked;
        this.playing = playing;
        this.inDiskCache = inDiskCache;
        this.fromLongClick = fromLongClick;
    }
}
