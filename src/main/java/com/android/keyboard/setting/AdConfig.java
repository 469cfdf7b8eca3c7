package com.android.keyboard.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One wallpaper cell: the private image file it shows, its title, the preference key that
 * enables it, and the drawable loaded from the file (null until loaded, or after a new pick).
 */
public class AdConfig {
    private final String filename;
    private final String title;
    private final String prefKey;
    private Drawable drawable = null;

    public AdConfig(Context context, String filename, String title, String prefKey) {
        this.filename = filename;
        this.title = title;
        this.prefKey = prefKey;
    }

    public String getFilename() {
        return filename;
    }

    public String getTitle() {
        return title;
    }

    public String getPrefKey() {
        return prefKey;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
