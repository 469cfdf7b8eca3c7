/*
 * Plain holder for one sticker page, with its sticker list, title, icons and pack fields, all
 * public and set directly or through setContents and setPackPath. The constructor leaves every
 * reference null, and type starts at 0.
 */
package com.landeza.sticker;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class StickerPageData
{
    public ArrayList<StickerData> stickers;
    public String    title;
    public Drawable[] icons;

    public int    type;
    public String packKey;
    public String packPath;
    
    public StickerPageData()
    {
        this.stickers = null;
        this.title = null;
        this.icons = null;
        this.packKey = null;
        this.packPath = null;
    }

    public void setContents(ArrayList<StickerData> stickers, String title, Drawable[] icons)
    {
        this.stickers = stickers;
        this.title = title;
        this.icons = icons;
    }
    
    public void setPackPath(String path) {
    	this.packPath = path;
    }
}
