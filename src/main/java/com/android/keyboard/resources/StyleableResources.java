/*
 * Pairs arrays of attribute ids with index constants that point into them. Each constant named
 * Array_attr is the position of that attribute in the array with the same prefix. The arrays are
 * final references only, so their contents are shared and could change at run time, while the
 * indices are compile-time constants.
 */
package com.android.keyboard.resources;

public final class StyleableResources {
	/**
	 * Three ids, matched by the indices 0 to 2 below.
	 */
	public static final int[] LoadingImageView = new int[]{2130772307, 2130772308, 2130772309};
	public static final int LoadingImageView_imageAspectRatioAdjust = 0;
	public static final int LoadingImageView_imageAspectRatio = 1;
	public static final int LoadingImageView_circleCrop = 2;

	/**
	 * Nine ids, matched by the RoundedImageView_ indices 0 to 8.
	 */
	public static final int[] RoundedImageView = new int[]{16843037, 2130772395, 2130772396, 2130772397, 2130772398,
			2130772399, 2130772400, 2130772401, 2130772402};
	/** Reference to `android:scaleType`. */
	public static final int RoundedImageView_android_scaleType = 0;
	public static final int RoundedImageView_riv_corner_radius = 1;
	public static final int RoundedImageView_riv_border_width = 2;
	public static final int RoundedImageView_riv_border_color = 3;
	public static final int RoundedImageView_riv_mutate_background = 4;
	public static final int RoundedImageView_riv_oval = 5;
	public static final int RoundedImageView_riv_tile_mode = 6;
	public static final int RoundedImageView_riv_tile_mode_x = 7;
	public static final int RoundedImageView_riv_tile_mode_y = 8;
	/**
	 * Three ids whose index constants are declared out of array order below.
	 */
	public static final int[] AdsAttrs = new int[]{2130772003, 2130772004, 2130772005};

	public static final int AdsAttrs_adSize = 0;

	/**
	 * adUnitId is the last entry, index 2, and adSizes is index 1.
	 */
	public static final int AdsAttrs_adUnitId = 2;

	public static final int AdsAttrs_adSizes = 1;

	/**
	 * Five ids for the rounding attributes, at indices 0 to 4.
	 */
	public static final int[] RoundImageView = new int[]{2130772388, 2130772389, 2130772390, 2130772391, 2130772392};
	public static final int RoundImageView_roundRadius = 0;
	public static final int RoundImageView_topLeftRound = 1;
	public static final int RoundImageView_topRightRound = 2;
	public static final int RoundImageView_bottomLeftRound = 3;
	public static final int RoundImageView_bottomRightRound = 4;

	/**
	 * Three ids, indexed 0 to 2 by size, scheme and scope constants.
	 */
	public static final int[] SignInButton = new int[]{2130772419, 2130772420, 2130772421};
	public static final int SignInButton_buttonSize = 0;
	public static final int SignInButton_colorScheme = 1;
	public static final int SignInButton_scopeUris = 2;

}
