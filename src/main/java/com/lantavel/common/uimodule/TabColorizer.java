package com.lantavel.common.uimodule;

/**
 * Gives SlidingTabLayout the colour of the selection indicator under the tab at a position.
 */
public interface TabColorizer {
	int getIndicatorColor(int position);
}
