package com.landeza.sticker;

/**
 * One sticker: its pack's package, its name in the pack and its image type ("gif" animates).
 */
public class StickerData {
    public String packKey;
    public String name;
    public String imageType;

    public StickerData(String packKey, String name, String imageType) {
        this.packKey = packKey;
        this.name = name;
        this.imageType = imageType;
    }
}
