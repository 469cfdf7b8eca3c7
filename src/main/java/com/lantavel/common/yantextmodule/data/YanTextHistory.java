/*
 * Stores the history as UTF-8 text and reads it back, with save's escaping undone line by line by
 * unescape. An I/O failure is only printed, so the file may be left partly written or the list
 * partly read.
 */
package com.lantavel.common.yantextmodule.data;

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
 * The history file: one text per line, newest first. A newline inside a text is stored as "\n".
 */
public class YanTextHistory {
    public static void save(String path, ArrayList history) {
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
            for (Object text : history) {
                // Backslashes are doubled before newlines are replaced; in the other order the
                // backslash that stands for a newline would be doubled too. A text of a, a
                // backslash and n is saved as a, two backslashes, n, and reads back unchanged.
                writer.write(String.valueOf(text).replace("\\", "\\\\").replace("\n", "\\n"));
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

    public static ArrayList<String> read(String path) {
        ArrayList<String> history = new ArrayList<String>();
        // A missing file gives an empty list, never null.
        if (!new File(path).exists()) {
            return history;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                history.add(unescape(line));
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
        return history;
    }

    /** Undoes save's escaping in one pass, so a saved backslash before an "n" stays a backslash. */
    private static String unescape(String line) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            // A backslash that ends the line has nothing to escape and is kept as it is.
            if (c == '\\' && i + 1 < line.length()) {
                // Any escaped character other than n stands for itself, so two backslashes read
                // back as one.
                c = line.charAt(++i) == 'n' ? '\n' : line.charAt(i);
            }
            text.append(c);
        }
        return text.toString();
    }
}
