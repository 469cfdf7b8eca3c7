package com.lantavel.common.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * Two handlers for an owner: messages sent to workerHandler run handleWorkerMessage on a thread of
 * their own, messages sent to uiHandler run handleUiMessage on the main thread. quit() stops both;
 * long work checks isStopped() to end early.
 */
public abstract class BaseMessageHandler {

    protected Handler workerHandler;

    protected Handler uiHandler;

    /** The last message queued on the worker side, so that a newer request can replace it. */
    protected Message pendingMessage;

    private HandlerThread workerThread;

    private volatile boolean stopped = false;

    public BaseMessageHandler() {
        workerThread = new HandlerThread(getClass().getSimpleName());
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (stopped) {
                    return true;
                }
                return handleWorkerMessage(msg);
            }
        });
        uiHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (stopped) {
                    return true;
                }
                return handleUiMessage(msg);
            }
        });
    }

    /** Runs on the worker thread; true when the message was handled. */
    protected abstract boolean handleWorkerMessage(Message msg);

    /** Runs on the main thread; true when the message was handled. */
    protected abstract boolean handleUiMessage(Message msg);

    /**
     * Takes the pending worker message off the queue if it has not run yet.
     */
    protected void removePendingMessage() {
        if (pendingMessage != null && workerHandler != null) {
            workerHandler.removeMessages(pendingMessage.what);
        }
        pendingMessage = null;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Stops the handler: queued messages are dropped, running work sees isStopped(), and the
     * worker thread ends.
     */
    public void quit() {
        stopped = true;
        removePendingMessage();
        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (workerThread != null) {
            workerThread.quit();
            workerThread = null;
        }
        workerHandler = null;
        uiHandler = null;
    }
}
