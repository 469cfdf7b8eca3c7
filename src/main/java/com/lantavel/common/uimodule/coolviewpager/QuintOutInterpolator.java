package com.lantavel.common.uimodule.coolviewpager;

import android.view.animation.Interpolator;

/**
 * Quintic ease-out curve: at x=0 = 0, and at x=1 = 1.
 */

final class QuintOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		t -= 1.0f;
		// Example: t=0.5 gives (-0.5)^5+1 = 0.96875, so most of the motion happens early.
		return t * t * t * t * t + 1;
	}
}
