/*
 * Receives the MoreAppInfo of the list row that was tapped.
 */
package com.android.inputmethod.latin.settings.moreapp;

public interface MoreAppListView$ItemClickListener {
		public void onItemClick(MoreAppInfo item);
}
