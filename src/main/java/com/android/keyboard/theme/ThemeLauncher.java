/*
 * Static helpers for theme screens. One logs an "activity_open_stats" event carrying a label
 * through AdsStatsHelper. The other opens the more-apps activity by class name inside the given
 * context's package.
 */
package com.android.keyboard.theme;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.keyboard.resources.DrawableResources;
import com.analytics.stats.AdsStatsHelper;

import java.util.HashMap;

public class ThemeLauncher {
    private static int themeRes = DrawableResources.theme;

    public static void logActivityOpen(Context ctx, String label){
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("label", label);
        AdsStatsHelper.logEvent(ctx, "activity_open_stats", map);
    }

    public static void openMoreApps(Context ctx){

        try{
            Intent i =  new Intent();
           String fullActivityName = "com.android.inputmethod.latin.settings.moreapp.MoreAppActivity";
            // ComponentName(ctx, name) uses the context's own package; if the activity cannot be
            // started, the exception is caught and printed.
            i.setComponent(new ComponentName(ctx,fullActivityName));
            ctx.startActivity(i);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
