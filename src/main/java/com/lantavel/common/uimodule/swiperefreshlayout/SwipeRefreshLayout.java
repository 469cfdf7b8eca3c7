package com.lantavel.common.uimodule.swiperefreshlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout around one scrolling view (a list or grid) that turns a pull past its edge into a
 * refresh: in mode 0 a pull down at the top, in mode 1 a pull up at the end ("load more"). The
 * listener is told once per pull with the mode; while refreshing, a strip in the scheme colours
 * shows at that edge until setRefreshing(false).
 */
public class SwipeRefreshLayout extends FrameLayout {
    public static final int MODE_TOP = 0;
    public static final int MODE_BOTTOM = 1;

    private static final float TRIGGER_DP = 48f;
    private static final float STRIP_DP = 4f;

    private OnRefreshListener listener;
    private int refreshMode = MODE_TOP;
    private boolean refreshing = false;
    private final int[] colors = new int[4];
    private final Paint paint = new Paint();
    private final int touchSlop;
    private final float triggerDistance;
    private final float stripHeight;

    private float downY;
    private boolean dragging = false;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        triggerDistance = TRIGGER_DP * density;
        stripHeight = STRIP_DP * density;
    }

    /** Four colour resources for the refresh strip. */
    public void setColorScheme(int color1, int color2, int color3, int color4) {
        int[] ids = {color1, color2, color3, color4};
        for (int i = 0; i < ids.length; i++) {
            colors[i] = getResources().getColor(ids[i]);
        }
        invalidate();
    }

    /** 0: pull down at the top; 1: pull up at the end. */
    public void setRefreshMode(int mode) {
        refreshMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing != refreshing) {
            this.refreshing = refreshing;
            invalidate();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** True when the content sits at the edge this mode pulls from. */
    private boolean atPullEdge() {
        View target = getTarget();
        if (target == null) {
            return false;
        }
        return refreshMode == MODE_BOTTOM ? !target.canScrollVertically(1)
                : !target.canScrollVertically(-1);
    }

    /** The pull distance of a move to y: positive when it goes away from the pull edge. */
    private float pullDistance(float y) {
        return refreshMode == MODE_BOTTOM ? downY - y : y - downY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && pullDistance(ev.getY()) > touchSlop && atPullEdge()) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = atPullEdge();
                return dragging || super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                return dragging || super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (pullDistance(ev.getY()) > triggerDistance) {
                        setRefreshing(true);
                        if (listener != null) {
                            listener.refreshData(refreshMode);
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing) {
            int width = getWidth();
            float top = refreshMode == MODE_BOTTOM ? getHeight() - stripHeight : 0f;
            float segment = width / (float) colors.length;
            for (int i = 0; i < colors.length; i++) {
                paint.setColor(colors[i]);
                canvas.drawRect(i * segment, top, (i + 1) * segment, top + stripHeight, paint);
            }
        }
    }
}
