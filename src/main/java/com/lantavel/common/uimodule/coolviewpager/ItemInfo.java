/*
 * Plain holder of per-page state, sortable by position via ItemPositionComparator.
 */
package com.lantavel.common.uimodule.coolviewpager;

public class ItemInfo {
	Object object;
	int position;
	boolean scrolling;
	float widthFactor;
	float offset;
	boolean needsMeasure;

	protected ItemInfo() {
	}
}
