/*
 * Runnable that finishes the GcActivity it holds when it runs, so the activity can be closed after
 * a delay.
 */
package com.android.inputmethod.research.test;

class FinishActivityTask implements Runnable {
    final GcActivity activity;
    
    FinishActivityTask(GcActivity gcactivity) {
        activity = gcactivity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
