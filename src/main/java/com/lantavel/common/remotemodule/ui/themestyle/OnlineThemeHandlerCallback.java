/*
 * Routes the delayed message from OnlineThemeFragment back into it; any other message code is
 * reported as unhandled.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.os.Handler;
import android.os.Message;

class OnlineThemeHandlerCallback implements Handler.Callback {
    final OnlineThemeFragment fragment;

    OnlineThemeHandlerCallback(OnlineThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            // 9000 matches MSG_RESET_REFRESH_MODE and restarts the spinner through
            // setLoadingState(1, true).
            case 9000:
                this.fragment.setLoadingState(1, true);
                break;
            default:
                handled = false;
        }

        return handled;
    }
}
