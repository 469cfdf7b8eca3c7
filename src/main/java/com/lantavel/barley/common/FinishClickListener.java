/*
 * Closes the given EmojiPluginActivity when the attached view is clicked, by calling its finish
 * method.
 */
package com.lantavel.barley.common;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	EmojiPluginActivity activity;
	
	FinishClickListener(EmojiPluginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
