/*
 * Clips the image to a rounded rectangle through an outline provider set up in every constructor.
 * When a positive rate is set, it replaces the measured height with width times rate after normal
 * measuring.
 */
package com.android.keyboard.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners whose height follows its width by a rate (height / width;
 * 0 keeps the height the layout gives).
 */
public class CustomRoundImageView extends ImageView {
    private float rate = 0f;

    public CustomRoundImageView(Context context) {
        super(context);
        init();
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The corner radius is 8 dp converted to pixels, e.g. 16 px at density 2.
        final float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's current size each time the outline is asked for, so the
                // rounding follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setRate(float rate) {
        this.rate = rate;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (rate > 0) {
            int width = getMeasuredWidth();
            // The cast truncates: width 301 at rate 0.5 gives height 150.
            setMeasuredDimension(width, (int) (width * rate));
        }
    }
}
