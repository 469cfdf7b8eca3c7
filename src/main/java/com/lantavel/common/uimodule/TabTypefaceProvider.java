package com.lantavel.common.uimodule;

import android.graphics.Typeface;

/**
 * Gives SlidingTabLayout the typeface of its tab titles; null keeps the tab view's own typeface.
 */
public interface TabTypefaceProvider {
	Typeface getTabTitleTypeface();
}
