/*
 * Base for loading-screen activities that run a static list of AdManager tasks one at a time,
 * acting as their AdContainer. Each call to clear attaches and detaches the next task, and when
 * none are left it calls show, which ends the loading. Subclasses create the shared Timer and
 * Handler. closeLoading cancels them, runs the static LoadingCallback once, and finishes the
 * activity at most once.
 */
package com.welvatia.module;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ads.base.AdContainer;
import com.ads.base.AdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseLoadingActivity extends Activity implements AdContainer {
    /**
     * Static, so the list is shared by every loading activity and is emptied when any of them is
     * destroyed.
     */
    protected static List tasks = new ArrayList();
    protected static LoadingCallback callback;
    protected Timer timer;
    protected TimerTask timerTask;
    protected Handler handler;
    protected int taskIndex = 0;
    protected boolean finishing = false;

    public BaseLoadingActivity() {
    }

    private void cancelTimers() {
        if(this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        if(this.handler != null) {
            // Removes codes 1, 100 and 101, which cover every message either subclass's handler
            // acts on.
            this.handler.removeMessages(1);
            this.handler.removeMessages(100);
            this.handler.removeMessages(101);
            this.handler = null;
        }

    }

    protected void closeLoading() {
        this.cancelTimers();
        if(callback != null) {
            callback.runNextStep();
            // Cleared after it runs, so the next step runs only once even if closeLoading is
            // called again.
            callback = null;
        }

        if(!this.finishing) {
            this.finishing = true;
            this.finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Back key: it ends the loading, and the default key handling still runs
        // afterwards.
        if(keyCode == 4) {
            this.show();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void attachTo(ViewGroup group) {
        this.cancelTimers();
        if(group != null) {
            this.setContentView(group);
        }

    }

    @Override
    public void clear() {
        // Move on to the next task, or close once all have run
        if(tasks.size() > this.taskIndex) {
            ((AdManager) tasks.get(this.taskIndex)).attachAd(this);
            ((AdManager) tasks.get(this.taskIndex)).detach();
            ++this.taskIndex;
        } else {
            this.show();
        }

    }

    @Override
    public void show() {
        this.closeLoading();
    }

    private void clearViews() {
        ViewGroup group = (ViewGroup)this.findViewById(ViewIds.loading_container);
        if(group != null) {
            group.setBackgroundDrawable(null);
        }

        ImageView iconView = (ImageView)this.findViewById(ViewIds.icon_iv);
        if(iconView != null) {
            iconView.setBackgroundDrawable(null);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.cancelTimers();
        this.clearViews();
        if(tasks != null) {
            tasks.clear();
        }

    }
}
