package com.lantavel.common.remotemodule.ui.themestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds an ad poster with the ad's aspect ratio: the height follows the width divided by the
 * ratio (width / height) once a ratio is set.
 */
public class FrameAdsContainer extends FrameLayout {
    private float ratio = 0f;

    public FrameAdsContainer(Context context) {
        super(context);
    }

    public FrameAdsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameAdsContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRatio(float ratio) {
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (ratio > 0f && !Float.isInfinite(ratio) && width > 0) {
            int height = (int) (width / ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
