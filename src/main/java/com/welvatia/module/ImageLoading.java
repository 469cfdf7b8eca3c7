/*
 * Loading screen that cycles five animation frames over an app name and an optional icon, both
 * read from the launching Intent. A Timer ticks every 500 ms and posts to an ImageLoadingHandler,
 * which shows the next frame; once maxElapsed seconds have passed, it resets every task and
 * closes. The first task is handled in onCreate, so taskIndex starts at 1.
 */
package com.welvatia.module;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.base.AdManager;

import java.util.Timer;

public class ImageLoading extends BaseLoadingActivity {
    /**
     * Seconds before the screen closes; at 0.5 s per tick, the default 10 is reached on the 20th
     * tick.
     */
    public static int maxElapsed = 10;
    private int[] frames = new int[]{DrawableIds.loading_animation_01, DrawableIds.loading_animation_02, DrawableIds.loading_animation_03, DrawableIds.loading_animation_04, DrawableIds.loading_animation_05};
    private int iconResId = 0;
    private String appName;
    private ImageView animationView;
    private ImageView iconView;
    private TextView messageView;
    boolean limitReached = false;
    int frameIndex = 0;
    float elapsed = 0.0F;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        this.requestWindowFeature(1);
        this.setContentView(LayoutIds.activity_imgae_loading);
        this.appName = this.getIntent().getStringExtra("appName");
        this.iconResId = this.getIntent().getIntExtra("iconId", 0);
        this.animationView = (ImageView)this.findViewById(ViewIds.show_gif_iv);
        this.iconView = (ImageView)this.findViewById(ViewIds.icon_iv);
        this.messageView = (TextView)this.findViewById(ViewIds.message_tv);
        this.messageView.setText(this.appName);
        if(this.iconResId != 0) {
            Drawable drawable = this.getResources().getDrawable(this.iconResId);
            // An Error from setAlpha is only printed, so the icon is still set below.
            try {
                this.iconView.setAlpha(0.8F);
            } catch (Error error) {
                error.printStackTrace();
            }

            this.iconView.setImageDrawable(drawable);
        }

        this.startTimers();
        if(tasks.size() > 0) {
            ((AdManager) super.tasks.get(0)).attachAd(this);
            ((AdManager) super.tasks.get(0)).detach();
            super.taskIndex = 1;
        }

    }

    private void startTimers() {
        super.finishing = false;
        this.limitReached = false;
        super.handler = new ImageLoadingHandler(this);
        super.timer = new Timer();
        super.timerTask = new ImageLoadingTimerTask(this);
        super.timer.schedule(super.timerTask, 0L, 500L);
    }

    final void finishLoading() {
        for(int i = 0; i < super.tasks.size(); ++i) {
            ((AdManager) super.tasks.get(i)).reset();
        }

        this.show();
    }

    final void showNextFrame() {
        // frameIndex keeps growing with every tick and modulo 5 wraps it onto the frames, so index
        // 7 shows the third frame.
        this.animationView.setImageResource(this.frames[this.frameIndex % 5]);
    }
}
