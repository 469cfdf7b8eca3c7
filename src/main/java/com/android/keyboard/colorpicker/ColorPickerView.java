/*
 * Draws a colour wheel as two circles of the same size. A sweep gradient round the centre gives
 * the hue, overlaid by a radial gradient from opaque white at the centre to transparent white at
 * the rim. Geometry and shaders are recomputed whenever the view's size changes, and drawing is
 * skipped while the radius is zero.
 */
package com.android.keyboard.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A colour wheel: the hue goes round the disk and the colour fades to white at its centre. The
 * dialog samples the touched pixel from the drawing cache, within radius of (centerX, centerY).
 */
public class ColorPickerView extends View {

    float centerX;
    float centerY;
    float radius;

    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // Half the shorter side, so the wheel fits both ways: a 300 by 200 view gives centre (150,
        // 100) and radius 100.
        radius = Math.min(w, h) / 2f;
        if (radius <= 0) {
            return;
        }
        // Red sits at both ends so the sweep closes without a seam where the gradient wraps round.
        int[] hues = { Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN,
                Color.YELLOW, Color.RED };
        huePaint.setShader(new SweepGradient(centerX, centerY, hues, null));
        whitePaint.setShader(new RadialGradient(centerX, centerY, radius, Color.WHITE,
                0x00ffffff, Shader.TileMode.CLAMP));
        // Drops the cached bitmap so pixels sampled later come from the wheel drawn at the new
        // size.
        destroyDrawingCache();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(centerX, centerY, radius, huePaint);
        canvas.drawCircle(centerX, centerY, radius, whitePaint);
    }
}
