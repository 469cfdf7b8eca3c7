/*
 * Applies message 1 from the timer task by advancing the progress bar on the handler's thread,
 * where view updates must happen.
 */
package com.welvatia.module;

import android.os.Handler;
import android.os.Message;

class ProgressLoadingHandler extends Handler {
    final ProgressBarLoading owner;

    ProgressLoadingHandler(ProgressBarLoading loading) {
        this.owner = loading;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 1) {
            this.owner.updateProgress();
        }

        super.handleMessage(message);
    }
}
