/*
 * Callback contract: implementers supply a title and handle onConfirm.
 */
package com.lantavel.common.remotemodule.core.zero.view;

public interface AdsDialogActions {
	
	public String getTitle();
	
	public void onConfirm();

}
