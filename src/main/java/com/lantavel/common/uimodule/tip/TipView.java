/*
 * Small ImageView badge layered over a host view: attachTo adds it to the host's FrameLayout
 * parent, top-right by default, and detach takes it out again. attachTo calls detach first, so
 * attaching to a new host moves the badge instead of leaving a copy behind.
 */
package com.lantavel.common.uimodule.tip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 提示view
 */
public class TipView extends ImageView {
    private static final String TAG = TipView.class.getSimpleName();

    private FrameLayout frameParent = null;

    public TipView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * 初始化TipView
     */
    private void init(Context context, AttributeSet attrs) {
    }

    /**
     * 在目标view上attach一个用于显示提示的view
     * 
     * @param view 要attach到的目标view, 要求目标view要有parent
     */
    public void attachTo(View view) {
        if (view != null) {
            // Detaching first matters because a View can have only one parent, and addView throws
            // when the child is still attached elsewhere.
            detach();

            ViewGroup parent = (ViewGroup) view.getParent(); // host
            if (parent == null) {
                Log.e(TAG, "host view need a parent !!");
                return;
            }

            // 设置TipView的缺省LayoutParams, 调用方可以改变
            ViewGroup.LayoutParams lp = this.getLayoutParams();
            // Existing FrameLayout params are kept, so callers can set their own gravity or
            // margins before attaching.
            if (lp == null || !(lp instanceof FrameLayout.LayoutParams)) {
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
                this.setLayoutParams(lp);
            }

            // 这里只支持FrameLayout作为宿主view的parent
            if (parent instanceof FrameLayout) {
                // 把TipView直接添加到Parent
                parent.addView(this);
                // Bringing the badge to the front draws it above the host and its siblings.
                parent.bringChildToFront(this);
            } else {
                Log.e(TAG, "===============================");
                Log.e(TAG, "please wrap the host view by a FrameLayout !!");
                Log.e(TAG, "===============================");
            }
        }
    }

    /**
     * 把TipView从目标View移除
     */
    public void detach() {
        // When frameParent is set, that container is removed from its parent instead of this view.
        if (frameParent != null) {
            if (frameParent.getParent() != null) {
                ((ViewGroup) frameParent.getParent()).removeView(frameParent);
            }
        } else {
            if (this.getParent() != null) {
                ((ViewGroup) this.getParent()).removeView(this);
            }
        }
    }
}
