package com.lantavel.common.uimodule.coolviewpager;

/**
 * This enum is used to specify the style of an indicator.
 */
public enum IndicatorStyle {
	/**
	 * No style
	 */
	None(0),
	/**
	 * Triangle indicator
	 */
	Triangle(1),
	/**
	 * Underline indicator
	 */
	Underline(2);

	public final int value;

	private IndicatorStyle(int value) {
		this.value = value;
	}

	/**
	 * Returns null for any value other than 0, 1 or 2, so callers must check the result.
	 */
	public static IndicatorStyle fromValue(int value) {
		for (IndicatorStyle style : IndicatorStyle.values()) {
			if (style.value == value) {
				return style;
			}
		}

		return null;
	}
};
