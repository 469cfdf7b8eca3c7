/*
 * Holds int constants for style resources, one per name; as compile-time constants, their values
 * are copied into each class that uses them.
 */
package com.android.keyboard.resources;

public final class StyleResources {
	public static final int Theme_IAPTheme = 2131690122;

	public static final int PreviewDialogStyle = 2131689953;

	public static final int ZeroDlgStyle = 2131690205;

	public static final int AppLoadingUI = 2131689476;

	public static final int Presage_Theme_Transparent = 2131689952;

}
