/*
 * Runs on the thread that created it and turns timer messages into UI work: 100 shows the next
 * animation frame, and 101 resets the tasks and closes the loading screen.
 */
package com.welvatia.module;

import android.os.Handler;
import android.os.Message;

class ImageLoadingHandler extends Handler {
    final ImageLoading owner;

    ImageLoadingHandler(ImageLoading loading) {
        this.owner = loading;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 100) {
            this.owner.showNextFrame();
        } else if(message.what == 101) {
            this.owner.finishLoading();
        }

        super.handleMessage(message);
    }
}
