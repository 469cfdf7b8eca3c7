/*
 * Runs on the Timer's background thread and posts a frame message each tick; once elapsed reaches
 * maxElapsed, it posts a single finish message.
 */
package com.welvatia.module;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class ImageLoadingTimerTask extends TimerTask {
    final ImageLoading owner;

    ImageLoadingTimerTask(ImageLoading loading) {
        this.owner = loading;
    }

    @Override
    public void run() {
        // Each tick shows the next frame and adds half a second to the elapsed time
        Handler handler = this.owner.handler;
        if(handler != null) {
            Message message = new Message();
            message.what = 100;
            handler.sendMessage(message);
            ++this.owner.frameIndex;
            this.owner.elapsed = (float)(this.owner.elapsed + 0.5);
        }

        // limitReached lets the finish message go out only once, even though the timer keeps
        // ticking until it is cancelled.
        if(!this.owner.limitReached && this.owner.elapsed >= ImageLoading.maxElapsed && handler != null) {
            Message message = new Message();
            message.what = 101;
            handler.sendMessage(message);
            this.owner.limitReached = true;
        }

    }
}
