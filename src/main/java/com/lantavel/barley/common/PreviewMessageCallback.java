/*
 * Handles the theme preview dialog's main-looper messages: MSG_START_ANIMATION starts the rate
 * shake and MSG_LOAD_BANNER loads the banner and fullscreen ads. Only the animation message
 * returns true; the banner case falls into default and returns false.
 */
package com.lantavel.barley.common;

import android.os.Handler;
import android.os.Message;

class PreviewMessageCallback implements Handler.Callback {
    public static final int MSG_START_ANIMATION = 100;
    public static final int MSG_LOAD_BANNER = 101;
    private final ThemePreviewDialog dialog;
    PreviewMessageCallback(ThemePreviewDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public boolean handleMessage (Message msg) {
        switch (msg.what) {
            case MSG_START_ANIMATION:
                dialog.rateAnimator.start();
                return true;
            case MSG_LOAD_BANNER:
                dialog.loadPreviewAds();
                dialog.loadFullscreenAds(dialog.getContext().getApplicationContext());
            default:
                break;
        }
        return false;
    }
}
