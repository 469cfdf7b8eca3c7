package com.lantavel.common.artemojimodule.data;

import java.util.ArrayList;

/**
 * A titled package of art emojis. A key starting with "." marks the recent package.
 */
public class ArtEmojiPackage {
    public String key;
    public String packageName;
    public String title;
    public ArrayList<ArtEmojiItem> items;

    public ArtEmojiPackage(String key, String title, ArrayList<ArtEmojiItem> items) {
        this.key = key;
        this.packageName = key;
        this.title = title;
        this.items = items;
    }

    /** Takes the other package's title and emojis. */
    public void updateFrom(ArtEmojiPackage other) {
        title = other.title;
        if (items == null) {
            items = new ArrayList<ArtEmojiItem>();
        }
        items.clear();
        if (other.items != null) {
            items.addAll(other.items);
        }
    }

    public void release() {
        if (items != null) {
            items.clear();
        }
    }
}
