package com.lantavel.common.artemojimodule.data;

import com.lantavel.common.yantextmodule.data.YanTextHistory;

import java.util.ArrayList;
import java.util.List;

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
        return toItems(YanTextHistory.read(path));
    }

    /** One item per text, each at its index. */
    static ArrayList<ArtEmojiItem> toItems(List<String> texts) {
        ArrayList<ArtEmojiItem> items = new ArrayList<ArtEmojiItem>();
        for (String text : texts) {
            ArtEmojiItem item = new ArtEmojiItem();
            item.emojiText = text;
            item.position = items.size();
            items.add(item);
        }
        return items;
    }
}
