/*
 * Hooks that MoreAppContainer forwards to its owner: the request app id, item preparation, loaded
 * items and clicks.
 */
package com.lantavel.common.moreappmodule;

import java.util.ArrayList;

public interface ContainerDataListener {
	String getAppId();
	void onItemsLoaded(final ArrayList items);
	void prepareItems(final ArrayList items);
	void handleItemClick(MoreAppItem item, ArrayList items);
}
