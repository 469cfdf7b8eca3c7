package com.lantavel.common.artemojimodule.data;

/**
 * One art emoji text and its place in its package.
 */
public class ArtEmojiItem {
    public String emojiText;
    public int position;

    public ArtEmojiItem() {
    }
}
