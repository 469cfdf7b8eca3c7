package com.lantavel.common.artemojimodule.data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

/**
 * The recent emojis file: one emoji per line, newest first; a newline inside an emoji is stored
 * as "\n".
 */
public class ArtEmojiStorage {
    public static void saveItems(String path, ArrayList items) {
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
            for (Object item : items) {
                String text = ((ArtEmojiItem) item).emojiText;
                writer.write(text.replace("\\", "\\\\").replace("\n", "\\n"));
                writer.write('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static ArrayList<ArtEmojiItem> readItems(String path) {
        ArrayList<ArtEmojiItem> items = new ArrayList<ArtEmojiItem>();
        if (!new File(path).exists()) {
            return items;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                ArtEmojiItem item = new ArtEmojiItem();
                item.emojiText = line.replace("\\n", "\n").replace("\\\\", "\\");
                item.position = items.size();
                items.add(item);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return items;
    }
}
