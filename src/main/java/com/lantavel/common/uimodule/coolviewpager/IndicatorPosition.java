package com.lantavel.common.uimodule.coolviewpager;

/**
 * This enum is used to specify the position of an indicator.
 */
public enum IndicatorPosition {
	/**
	 * Place the indicator at the bottom of CoolViewPager
	 */
	Bottom(0),
	/**
	 * Place the indicator at the top of CoolViewPager
	 */
	Top(1);

	public final int value;

	private IndicatorPosition(int value) {
		this.value = value;
	}

	/**
	 * Returns null for any value other than 0 or 1, so callers must check the result.
	 */
	public static IndicatorPosition fromValue(int value) {
		for (IndicatorPosition style : IndicatorPosition.values()) {
			if (style.value == value) {
				return style;
			}
		}

		return null;
	}
}
