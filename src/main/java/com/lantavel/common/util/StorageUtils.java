package com.lantavel.common.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Files and cache folders.
 */
public class StorageUtils {

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Creates the file and its folders if they are missing; true when the file exists afterwards.
     */
    public static boolean createFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (file.isFile()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Empties the folder when the files in it (and, if recursive, in its sub-folders) take more
     * than limit bytes; true when it was emptied.
     */
    public static boolean cleanDirIfOverLimit(String path, long limit, boolean recursive) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        if (!dir.isDirectory() || sizeOf(dir, recursive) <= limit) {
            return false;
        }
        delete(dir, recursive);
        return true;
    }

    private static long sizeOf(File dir, boolean recursive) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    size += f.length();
                } else if (recursive && f.isDirectory()) {
                    size += sizeOf(f, true);
                }
            }
        }
        return size;
    }

    private static void delete(File dir, boolean recursive) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                } else if (recursive && f.isDirectory()) {
                    delete(f, true);
                    f.delete();
                }
            }
        }
    }
}
