/*
 * Started with an extra under checkActionKey; "umeng" in any case starts an update through
 * AdUpdateHelper, and any other value only checks.
 */
package com.android.common.inbuymodule;

import android.app.Activity;
import android.os.Bundle;

public class UpdateActivity extends Activity{
	public static String checkActionKey = "check_action";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String action = getIntent().getStringExtra(checkActionKey);
		if (action.equalsIgnoreCase("umeng")){
			AdUpdateHelper.startUpdate(getApplicationContext(), false, null);
		}else{
			AdUpdateHelper.checkUpdate(getApplicationContext());
		}
	}

}
