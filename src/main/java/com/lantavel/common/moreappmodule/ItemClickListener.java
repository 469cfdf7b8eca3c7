/*
 * Callback the adapter uses to report which item's row button or overlay was clicked.
 */
package com.lantavel.common.moreappmodule;

public interface ItemClickListener {
	void onItemClick(MoreAppItem item);
}
