/*
 * Base screen for a list of remote apps. It inflates the more-app layout and routes the
 * container's click, fetch and app-id callbacks to abstract methods that subclasses implement. It
 * also passes each lifecycle step on to the container. On creation it requests ads for the "more"
 * placement and a fullscreen ad.
 */
package com.android.inputmethod.latin.settings.moreapp;

import android.os.Bundle;

import com.app.res.LayoutRes;
import com.privirix.theme.whiteblue.R.id;
import com.lantavel.barley.common.AdsActivity;

public abstract class AbsMoreAppActivity extends AdsActivity{
	
	protected MoreAppListView mListView;
	protected MoreAppContainer mAdsMoreContainer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_more_app);
		mListView = (MoreAppListView) findViewById(id.more_app_list);
		mAdsMoreContainer = (MoreAppContainer) findViewById(id.more_app_comtainer);		
		// The listener is attached before the container's onCreate runs. That way, any callbacks
		// the container makes while starting up reach this activity.
		mAdsMoreContainer.setContainerDataListener(new MoreAppContainer$ContainerDataListener() {
			@Override
			public void clickItem(MoreAppInfo info) {
				AbsMoreAppActivity.this.clickItem(info);
			}
			@Override
			public void beforeFetchData() {
				AbsMoreAppActivity.this.beforeFetchData();
			}
			@Override
			public void afterFetchData() {
				AbsMoreAppActivity.this.afterFetchData();
			}
			@Override
			public String getAppId() {
				return AbsMoreAppActivity.this.getAppId();
			}
		});
		mAdsMoreContainer.onCreate();
		loadAds("more");
		loadFullscreenAds(getApplicationContext());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		mAdsMoreContainer.onResume();
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		mAdsMoreContainer.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mAdsMoreContainer.onDestroy();
		// Clearing the listener removes the container's reference back to this activity.
		mAdsMoreContainer.setContainerDataListener(null);
	}

	protected abstract void clickItem(MoreAppInfo info);
	protected abstract void afterFetchData();
	protected abstract void beforeFetchData();
	protected abstract String getAppId();
}
