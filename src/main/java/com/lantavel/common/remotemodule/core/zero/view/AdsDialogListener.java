package com.lantavel.common.remotemodule.core.zero.view;

/*
 * define the listener of custom dialog ads
 */

public interface AdsDialogListener {
	
	public void onDialogAction(AdsDialog adsDialog);
	
	/**
	 * Variant of onDialogAction that also passes an int code.
	 */
	public void onDialogActionWithCode(AdsDialog adsDialog, int code);

}
