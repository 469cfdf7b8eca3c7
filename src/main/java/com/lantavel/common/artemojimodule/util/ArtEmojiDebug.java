package com.lantavel.common.artemojimodule.util;

import android.util.Log;

/**
 * Debug logging of the art emoji module, on when the tag "ArtEmoji" is loggable at DEBUG
 * (adb shell setprop log.tag.ArtEmoji DEBUG).
 */
public class ArtEmojiDebug {
    public static boolean isEnabled() {
        return Log.isLoggable("ArtEmoji", Log.DEBUG);
    }
}
