/*
 * Contract for supplying a custom typeface and a text size for item titles.
 */
package com.lantavel.common.remotemodule.core.drawable;

import android.graphics.Typeface;

public interface ItemTitleStyle {
	
	/**
	 * 异形字体支持类
	 */
	public Typeface getItemTitleTypeface();

	/**
	 * item 标题大小
	 */
	public int getItemTitleSize();

}
