package com.lantavel.common.yantextmodule.data;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Loads the panel's pages and posts them to the handler: 10000 when loading starts, 10001 with
 * one YanTextItem per page, 10002 when done. The built-in list (arrayResId) is an array of
 * string-arrays, one per group, each starting with the group's title.
 * load(3) gives the history page and the groups, load(2) the groups only.
 */
public class YanTextLoader {
    private static final int LOAD_HISTORY = 1;
    private static final int LOAD_GROUPS = 2;

    private final Context context;
    private final int width;
    private final int arrayResId;
    private final String category;
    private final Paint paint;
    private Handler handler;
    private ArrayList<String> history;

    public YanTextLoader(Context context, int width, int arrayResId, String category, Paint paint) {
        this.context = context.getApplicationContext();
        this.width = width;
        this.arrayResId = arrayResId;
        this.category = category;
        this.paint = paint;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void load(int status) {
        post(10000, null);
        if ((status & LOAD_HISTORY) != 0) {
            YanTextGroup group = new YanTextGroup("." + category, "Recent", null);
            group.rows = YanTextRows.build(width, paint, getHistory());
            post(10001, item(group));
        }
        if ((status & LOAD_GROUPS) != 0) {
            Resources res = context.getResources();
            TypedArray groups = res.obtainTypedArray(arrayResId);
            for (int i = 0; i < groups.length(); i++) {
                String[] texts = res.getStringArray(groups.getResourceId(i, 0));
                ArrayList<String> list = new ArrayList<String>(Arrays.asList(texts).subList(1, texts.length));
                post(10001, item(new YanTextGroup(category + "." + i, texts[0], YanTextRows.build(width, paint, list))));
            }
            groups.recycle();
        }
        post(10002, null);
    }

    /** The stored history, read once; the panel changes this list in place. */
    public ArrayList<String> getHistory() {
        if (history == null) {
            history = YanTextHistory.read(context.getFilesDir() + "/." + category);
        }
        return history;
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    private static YanTextItem item(YanTextGroup group) {
        YanTextItem item = new YanTextItem();
        item.group = group;
        return item;
    }

    private void post(int what, Object obj) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, obj));
        }
    }
}
