/*
 * Handler callback for a KeyboardDrawerView: message code 201 reloads the drawer's native ad when
 * one exists.
 */
package com.lantavel.barley.common;

import android.os.Handler;
import android.os.Message;

class DrawerAdHandler implements Handler.Callback {
    final KeyboardDrawerView drawerView;

    DrawerAdHandler(KeyboardDrawerView keyboardDrawerView) {
        drawerView = keyboardDrawerView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        int i = msg.what;

        switch (i) {
            // request to reload the drawer ad
            case 201:
                if (null != drawerView.nativeAd) {
                    drawerView.nativeAd.loadAd();
                }
                // 201 is reported as handled even with no ad; other codes return false, so the
                // Handler's own handleMessage runs.
                result = true;
                break;
        }
        return result;
    }
}
