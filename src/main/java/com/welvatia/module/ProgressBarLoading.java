/*
 * Loading screen that fills a progress bar by one percent every 100 ms, rotates tip texts and runs
 * a looping two-image flip, then resets all tasks and closes at 100 percent. initState must run
 * first, because it creates the handler, Timer and task that onCreate schedules after the first
 * task is attached and detached. The timer task posts message 1, and ProgressLoadingHandler
 * updates the bar on the main thread.
 */
package com.welvatia.module;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ads.base.AdManager;

import java.util.Timer;

public class ProgressBarLoading extends BaseLoadingActivity {
    private String[] tips = new String[]{"loading tips 1", "loading tips 2", "loading tips 3", "loading tips 4", "loading tips 5"};
    ProgressBar progressBar;
    ObjectAnimator flipOutAnimator;
    ObjectAnimator flipInAnimator;
    ImageView flipOutView;
    ImageView flipInView;
    private ImageView iconView;
    private TextView tipView;
    private TextView speedView;
    private int tipIndex = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.requestWindowFeature(1);
        this.setContentView(LayoutIds.activity_progress_bar_loading);
        this.initState();
        this.initViews();
        this.startFlipAnimation();
        // Handling task 0 here leaves taskIndex at 1, so the next clear call handles the second
        // task.
        if (tasks.size() != 0) {
            ((AdManager) super.tasks.get(0)).attachAd(this);
            ((AdManager) super.tasks.get(0)).detach();
            super.taskIndex = 1;
        }

        if (super.timer != null) {
            // The first tick comes after 50 ms and then one every 100 ms, so at one percent per
            // tick the bar reaches 100 after about ten seconds.
            super.timer.schedule(super.timerTask, 50L, 100L);
        }

    }

    private void initViews() {
        this.iconView = (ImageView)this.findViewById(ViewIds.icon_iv);
        this.flipOutView = (ImageView)this.findViewById(ViewIds.flip_img_iv_in);
        this.flipInView = (ImageView)this.findViewById(ViewIds.flip_img_iv_out);
        this.speedView = (TextView)this.findViewById(ViewIds.speed_of_progress_tv);
        this.tipView = (TextView)this.findViewById(ViewIds.loading_tip_tv);
        this.progressBar = (ProgressBar)this.findViewById(ViewIds.progressBar);
        this.progressBar.setProgress(0);
        int iconId = this.getIntent().getIntExtra("iconId", 0);
        Drawable drawable = iconId != 0 ? this.getResources().getDrawable(iconId) : null;
        if(drawable != null) {
            this.iconView.setImageDrawable(drawable);
        }

    }

    final void updateProgress() {
        this.progressBar.incrementProgressBy(1);
        // Switch to the next tip every 10 percent
        if(this.progressBar.getProgress() % 10 == 0) {
            ++this.tipIndex;
        }

        this.tipView.setText(this.tips[this.tipIndex % 5]);
        this.speedView.setText(this.progressBar.getProgress() + "%");
    }

    private void initState() {
        super.finishing = false;
        super.handler = new ProgressLoadingHandler(this);
        super.timer = new Timer();
        super.timerTask = new ProgressLoadingTimerTask(this);
    }

    @SuppressLint({"NewApi"})
    public void startFlipAnimation() {
        // One image turns from 0 to 90 degrees and the other from -90 to 0, each over half a
        // second, and each listener starts the other animator, so the flip repeats.
        this.flipOutAnimator = ObjectAnimator.ofFloat(this.flipOutView, "rotationY", new float[]{0.0F, 90.0F});
        this.flipInAnimator = ObjectAnimator.ofFloat(this.flipInView, "rotationY", new float[]{-90.0F, 0.0F});
        this.flipOutAnimator.setDuration(500L);
        this.flipInAnimator.setDuration(500L);
        this.flipOutAnimator.addListener(new ProgressFlipOutListener(this));
        this.flipInAnimator.addListener(new ProgressFlipInListener(this));
        this.flipOutAnimator.start();
    }
}
