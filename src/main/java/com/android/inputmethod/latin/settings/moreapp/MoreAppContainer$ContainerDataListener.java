/*
 * Callbacks that a MoreAppContainer forwards its fetch and item-click hooks to.
 */
package com.android.inputmethod.latin.settings.moreapp;

public interface MoreAppContainer$ContainerDataListener {
		public String getAppId();

		public void beforeFetchData();

		public void afterFetchData();

		public void clickItem(MoreAppInfo item);
}
