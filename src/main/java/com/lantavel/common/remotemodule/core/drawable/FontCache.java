/*
 * Loads bundled font files from the app's assets into Typeface objects on first request and keeps
 * them for reuse. getInstance hands out one shared instance bound to the application context. Each
 * getter checks its own field, calls Typeface.createFromAsset with a fixed asset path, and caches
 * the result. A failed load leaves the field null, so that getter returns null and the next call
 * tries again.
 */
package com.lantavel.common.remotemodule.core.drawable;

import android.content.Context;
import android.graphics.Typeface;

public class FontCache {
    private static FontCache instance;

    private Context   context;
    private Typeface  dokchampTypeface     = null;
    private Typeface  browauTypeface       = null;
    private Typeface  timesTypeface        = null;
    private Typeface  spareTypeface1       = null;
    private Typeface  spareTypeface2       = null;
    private Typeface  spareTypeface3       = null;
    private Typeface  spareTypeface4       = null;
    private Typeface  spareTypeface5       = null;
    private String    dokchampPath         = "fonts/Dokchamp.ttf";
    private String    browauPath           = "fonts/Browau.ttf";
    private String    timesPath            = "fonts/Times.ttf";
    private String    myriadBoldPath       = "fonts/MyriadPro_bold.otf";
    private String    calibriPath          = "fonts/Calibri.TTF";
    private String    angsanaPath          = "fonts/AngsanaNew.ttf";

    private String    browalliaPath        = "fonts/browalliaUPC.ttf";
    private String    myriadRegularPath    = "fonts/MyriadPro-Regular.otf";

    public FontCache(Context context) {
        this.context = context;
    }

    public static FontCache getInstance(Context context) {
        if (instance == null) {
            // The first caller's application context is stored, so the shared instance holds no
            // Activity; contexts passed on later calls are ignored.
            instance = new FontCache(context.getApplicationContext());
        }
        return instance;
    }

    public Typeface getDokchampTypeface() {
        if (null == dokchampTypeface) {
            try {
                dokchampTypeface = Typeface.createFromAsset(context.getAssets(), dokchampPath);
            } catch (Exception e) {
                dokchampTypeface = null;
            }
        }
        return dokchampTypeface;
    }

    public Typeface getBrowauTypeface() {
        if (null == browauTypeface) {
            try {
                browauTypeface = Typeface.createFromAsset(context.getAssets(), browauPath);
            } catch (Exception e) {
                browauTypeface = null;
            }
        }
        return browauTypeface;
    }

    public Typeface getTimesTypeface() {
        if (null == timesTypeface) {
            try {
                timesTypeface = Typeface.createFromAsset(context.getAssets(), timesPath);
            } catch (Exception e) {
                timesTypeface = null;
            }
        }
        return timesTypeface;
    }

    public void release() {
    }
}
