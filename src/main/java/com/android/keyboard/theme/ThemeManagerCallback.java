/*
 * Handler callback on ThemeManager's worker thread. Message 100 runs handleScan and is reported as
 * handled. Any other message returns false, so the Handler falls back to its own handleMessage.
 */
package com.android.keyboard.theme;

import android.os.Handler;
import android.os.Message;

class ThemeManagerCallback implements Handler.Callback {
    // Manager that runs the requested scan
    final ThemeManager outerManager;

    ThemeManagerCallback(ThemeManager thememanager) {
        outerManager = thememanager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;

        switch (msg.what) {

            case 100:
                result = true;
                outerManager.handleScan(msg);
                break;

            default:
                break;
        }

        return result;
    }

}
