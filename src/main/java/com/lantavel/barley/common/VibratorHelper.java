/*
 * Shares one eagerly built instance whose Vibrator service is fetched from the first context
 * supplied; while no vibrator service is held, hasVibrator returns false and vibrate does nothing.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.os.Vibrator;

public final class VibratorHelper {
    private static final VibratorHelper instance = new VibratorHelper();
    private Vibrator vbr;
    
    private VibratorHelper () {
    }
    
    public static VibratorHelper getInstance (Context c) {
        if (instance.vbr == null) {
            instance.vbr = (Vibrator) c.getSystemService (Context.VIBRATOR_SERVICE);
        }
        return instance;
    }
    
    
    public boolean hasVibrator () {
        return (vbr == null ? false : vbr.hasVibrator ());
    }
    
    public void vibrate (long milliseconds) {
        if (vbr != null) {
            vbr.vibrate (milliseconds);
        }
    }
}
