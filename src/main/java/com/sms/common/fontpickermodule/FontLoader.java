/*
 * Turns a "package:path" font key into a Typeface. Empty keys, keys that split into fewer than two
 * parts, and keys whose path is "default" in any case get Typeface.DEFAULT. Any other key is
 * looked up in a static cache and, on a miss, loaded from the assets of the named installed
 * package. Only successful loads are cached, so a failing key is retried on every call.
 */
package com.sms.common.fontpickermodule;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public class FontLoader {
    private static final String TAG= FontLoader.class.getSimpleName();
    /**
     * Private and shared process-wide; entries are only added, never removed.
     */
    private static HashMap typefaceCache = new HashMap();

    static public Typeface loadTypeface(Context context,String fontKey){
        Typeface tf = null;
        if(TextUtils.isEmpty(fontKey)){
            tf =  Typeface.DEFAULT;
        }else{
            String[] parts =splitFontKey(fontKey);
            // split drops trailing empty parts, so "pkg:" yields one part and falls back to the
            // default; only the first two parts are used.
            if(parts==null || parts.length<2 )
                tf =  Typeface.DEFAULT;
            else if(parts[1].equalsIgnoreCase("default"))
                tf =  Typeface.DEFAULT;
            else{
                tf = (Typeface) typefaceCache.get(fontKey);
                if(tf == null){
                    tf = loadTypefaceFromPackage(context,parts[0],parts[1]);
                    if(tf == null) {
                        tf = Typeface.DEFAULT;
                    } else {
                        typefaceCache.put(fontKey, tf);
                    }
                }
            }
        }

        return tf;
    }

    static public String buildFontKey(String packageName,String itemName){
        return packageName + ":" + itemName;
    }

    static public  String[] splitFontKey(String fontKey){
        String[] ret = null;
        try{
            ret = fontKey.split(":");
        } catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    static private Typeface loadTypefaceFromPackage(Context context,String packageName,String path){
        Typeface tf = null;
        PackageManager pm = context.getPackageManager();
        Resources res = null;
        try{
            // A missing package or asset throws; the exception is logged and null is returned.
            res = pm.getResourcesForApplication(packageName);
            tf = Typeface.createFromAsset(res.getAssets(), path);
        } catch (Exception e) {
            Log.d(TAG, "typeface font: " + packageName + ":" + path + " create failed");
        }

        return tf;
    }

}
