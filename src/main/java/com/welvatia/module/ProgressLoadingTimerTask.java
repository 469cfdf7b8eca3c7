/*
 * On each 100 ms Timer tick, either asks the handler for one more percent or, at 100 percent,
 * resets every task and closes.
 */
package com.welvatia.module;

import android.os.Handler;

import com.ads.base.AdManager;

import java.util.TimerTask;

class ProgressLoadingTimerTask extends TimerTask {
    final ProgressBarLoading owner;

    ProgressLoadingTimerTask(ProgressBarLoading loading) {
        this.owner = loading;
    }

    @Override
    public void run() {
        Handler handler = this.owner.handler;
        if (handler != null) {
            if (this.owner.progressBar.getProgress() >= 100) {
                for (int i = 0; i < BaseLoadingActivity.tasks.size(); ++i) {
                    ((AdManager) BaseLoadingActivity.tasks.get(i)).reset();
                }

                // show cancels this timer and drops the handler, so no later tick does more work.
                this.owner.show();
            } else {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
