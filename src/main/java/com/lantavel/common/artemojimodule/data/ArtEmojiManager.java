package com.lantavel.common.artemojimodule.data;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;

import com.lantavel.common.artemojimodule.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Loads the art emoji packages and posts them to the handler: 10000 when loading starts, 10001
 * with one ArtEmojiPackage per page, 10002 when done. The built-in packages (array
 * art_emoji_internal_list) are string-arrays, each starting with the package's title.
 * setStatus(3) gives the recent package and the built-in ones, setStatus(2) the built-in ones only.
 */
public class ArtEmojiManager {
    private static final int LOAD_RECENT = 1;
    private static final int LOAD_PACKAGES = 2;
    private static final String RECENT_KEY = ".recent";

    private static ArtEmojiManager instance;

    private final Context context;
    private Handler handler;

    private ArtEmojiManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ArtEmojiManager getInstance(Context context) {
        if (instance == null) {
            instance = new ArtEmojiManager(context);
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void clearHandler() {
        handler = null;
    }

    public void setStatus(int status) {
        post(10000, null);
        if ((status & LOAD_RECENT) != 0) {
            ArrayList<ArtEmojiItem> recent = ArtEmojiStorage.readItems(context.getFilesDir() + "/" + getCacheFileName());
            post(10001, new ArtEmojiPackage(RECENT_KEY, "Recent", recent));
        }
        if ((status & LOAD_PACKAGES) != 0) {
            Resources res = context.getResources();
            TypedArray packages = res.obtainTypedArray(R.array.art_emoji_internal_list);
            for (int i = 0; i < packages.length(); i++) {
                String[] texts = res.getStringArray(packages.getResourceId(i, 0));
                ArrayList<ArtEmojiItem> items = ArtEmojiStorage.toItems(Arrays.asList(texts).subList(1, texts.length));
                post(10001, new ArtEmojiPackage("art_emoji." + i, texts[0], items));
            }
            packages.recycle();
        }
        post(10002, null);
    }

    /**
     * Drops the pages posted but not yet handled (setStatus itself runs to its end on the
     * caller's thread).
     */
    public void stopLoading() {
        if (handler != null) {
            handler.removeMessages(10000);
            handler.removeMessages(10001);
            handler.removeMessages(10002);
        }
    }

    public String getCacheFileName() {
        return "art_emoji_recent";
    }

    private void post(int what, Object obj) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, obj));
        }
    }
}
