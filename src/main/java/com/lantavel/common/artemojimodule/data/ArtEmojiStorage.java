package com.lantavel.common.artemojimodule.data;

import com.lantavel.common.yantextmodule.data.YanTextHistory;

import java.util.ArrayList;

/**
 * The recent emojis file: one emoji per line, newest first, in the kaomoji history's format
 * (YanTextHistory).
 */
public class ArtEmojiStorage {
    public static void saveItems(String path, ArrayList items) {
        ArrayList<String> texts = new ArrayList<String>();
        for (Object item : items) {
            texts.add(((ArtEmojiItem) item).emojiText);
        }
        YanTextHistory.save(path, texts);
    }

    public static ArrayList<ArtEmojiItem> readItems(String path) {
        ArrayList<ArtEmojiItem> items = new ArrayList<ArtEmojiItem>();
        for (String text : YanTextHistory.read(path)) {
            ArtEmojiItem item = new ArtEmojiItem();
            item.emojiText = text;
            item.position = items.size();
            items.add(item);
        }
        return items;
    }
}
