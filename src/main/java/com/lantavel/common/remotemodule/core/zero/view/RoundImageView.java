/*
 * An image view that, after the image is drawn, paints filled corner pieces in one color over
 * chosen corners, so the image appears rounded against a background of that color. The radius and
 * the four corner switches come from XML attributes in init, and onDraw checks them on every draw.
 * Each corner helper builds a new Path with the corner point, an arc and a closing line. When the
 * one-argument constructor is used, radius stays 0 and no corner is painted.
 */
package com.lantavel.common.remotemodule.core.zero.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lantavel.common.remotemodule.core.ColorRes;
import com.lantavel.common.remotemodule.core.RemoteDimenRes;
import com.lantavel.common.remotemodule.core.StyleableRes;

public class RoundImageView extends ImageView {

	/**
	 * Corner radius in pixels; 0, the value when no attributes are given, turns off all corner
	 * painting in onDraw.
	 */
	private int radius;
	private Paint paint;

	private boolean topLeftRound;
	private boolean topRightRound;
	private boolean bottomRightRound;
	private boolean bottomLeftRound;

	public RoundImageView(Context context) {
		super(context);
		init(context,null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public void init(Context context,AttributeSet attrs){
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(ColorRes.round_color));
		if(attrs != null){
			TypedArray arr = context.obtainStyledAttributes(attrs, StyleableRes.RoundImageView);
			// Without the roundRadius attribute, the default_radius dimension is used; by default
			// only the two top corners are rounded.
			radius = arr.getDimensionPixelSize(StyleableRes.RoundImageView_roundRadius, getResources().getDimensionPixelSize(RemoteDimenRes.default_radius));
			topLeftRound = arr.getBoolean(StyleableRes.RoundImageView_topLeftRound, true);
			topRightRound = arr.getBoolean(StyleableRes.RoundImageView_topRightRound, true);
			bottomLeftRound = arr.getBoolean(StyleableRes.RoundImageView_bottomLeftRound, false);
			bottomRightRound = arr.getBoolean(StyleableRes.RoundImageView_bottomRightRound, false);
			// Releases the TypedArray; this has to come after every read from it.
			arr.recycle();
		}
	}


	// Covers the selected corners with round_color so the image looks rounded.
	@Override
	protected void onDraw(Canvas canvas) {
		// The image is drawn first so the corner pieces land on top of it.
		super.onDraw(canvas);
		if(radius > 0){
			if(topLeftRound){
				drawTopLeftCorner(canvas);
			}
			if(topRightRound){
				drawTopRightCorner(canvas);
			}
			if(bottomLeftRound){
				drawBottomLeftCorner(canvas);
			}
			if(bottomRightRound){
				drawBottomRightCorner(canvas);
			}
		}
	}

	public void drawTopLeftCorner(Canvas canvas){
		Path path = new Path();
		// With radius 10, the oval is (0,0,20,20); the arc runs from 180 degrees at (0,10) to 270
		// degrees at (10,0), arcTo draws a line to (0,10) from the corner, and close returns to
		// (0,0), filling the area outside the curve.
		RectF oval = new RectF(0,0,radius*2,radius*2);
		path.moveTo(0,0);
		path.arcTo(oval,180,90);
		path.close();
		canvas.drawPath(path,paint);
	}

	public void drawTopRightCorner(Canvas canvas){
		Path path = new Path();
		// With width 100 and radius 10, the oval is (80,0,100,20) and the arc sweeps backwards
		// from (100,10) at 0 degrees to (90,0) at 270 degrees.
		RectF oval = new RectF(getWidth()-radius*2,0,getWidth(),radius*2);
		path.moveTo(getWidth(),0);
		path.arcTo(oval,0,-90);
		path.close();
		canvas.drawPath(path,paint);
	}


	public void drawBottomLeftCorner(Canvas canvas){
		Path path = new Path();
		// The arc runs from the bottom of the oval at 90 degrees to its left side at 180 degrees,
		// closing back at the bottom-left corner.
		RectF oval = new RectF(0,getHeight()-radius*2,radius*2,getHeight());
		path.moveTo(0,getHeight());
		path.arcTo(oval,90,90);
		path.close();
		canvas.drawPath(path,paint);
	}

	public void drawBottomRightCorner(Canvas canvas){
		Path path = new Path();
		// The arc runs from the right side at 0 degrees to the bottom at 90 degrees, closing at
		// the bottom-right corner (width, height).
		RectF oval = new RectF(getWidth()-radius*2,getHeight()-radius*2,getWidth(),getHeight());
		path.moveTo(getWidth(),getHeight());
		path.arcTo(oval,0,90);
		path.close();
		canvas.drawPath(path,paint);
	}

}
