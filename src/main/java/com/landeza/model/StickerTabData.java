/*
 * Page data for one sticker tab: StickerPageData plus the loaded items, edit flags and a copy
 * method. The constructor maps tabIndex 1 to 6 directly onto type and any other index to 6, and
 * readOnly always starts as the inverse of editable. setContents sets only the title and icons,
 * while setFullData also replaces the items. copy builds a new tab whose items list is separate
 * but holds the same elements.
 */
package com.landeza.model;

import android.graphics.drawable.Drawable;

import com.landeza.sticker.StickerPageData;

import java.util.ArrayList;

public class StickerTabData extends StickerPageData {
    public ArrayList items;
    public String title2;

    public boolean editable;

    public boolean readOnly;


    public StickerTabData(int tabIndex, String packKey, boolean editable) {
        switch (tabIndex) {
            case 1:
                this.type = 1;
                break;
            case 2:
                this.type = 2;
                break;
            case 3:
                this.type = 3;
                break;
            case 4:
                this.type = 4;
                break;
            case 5:
                this.type = 5;
                break;
            case 6:
                this.type = 6;
                break;
            default:
                this.type = 6;
                break;
        }

        this.packKey = packKey;
        this.items = new ArrayList();


        this.editable = editable;
        this.readOnly = !editable;

    }

    @Override
    public void setContents(ArrayList emojis, String text, Drawable[] icons) {
        this.title = text;
        this.icons = icons;
    }

    /**
     * Keeps the given list itself as items, without copying it. A pack that failed to load (null)
     * has no items.
     */
    public void setFullData(ArrayList emojis, String packName, Drawable[] icons) {

        this.items = emojis != null ? emojis : new ArrayList();

        this.title = packName;
        this.icons = icons;
    }


    /**
     * type is passed back in as tabIndex, and since type is always 1 to 6 it maps to the same
     * type; type 4 stays 4.
     */
    public StickerTabData copy() {
        StickerTabData data = new StickerTabData(this.type, packKey, this.editable);
        ArrayList itemArrayList = new ArrayList();
        itemArrayList.addAll(this.items);
        data.setFullData(itemArrayList, this.title, this.icons);
        return data;
    }
}
