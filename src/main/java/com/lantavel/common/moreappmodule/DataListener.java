/*
 * The same four hooks, which MoreAppFragment calls from its own container listener and wraps with
 * its own item handling.
 */
package com.lantavel.common.moreappmodule;

import java.util.ArrayList;

public interface DataListener {
	String getAppId();
	void onItemsLoaded(ArrayList items);
	void prepareItems(final ArrayList items);
	void handleItemClick(MoreAppItem item, ArrayList items);
}
