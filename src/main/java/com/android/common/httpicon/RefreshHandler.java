/*
 * Timer, bound to the thread that created it, that is shared by all native ad views. Every 30
 * seconds it reloads the target view's ad when that view has already loaded one and the shared
 * tracker allows a refresh, then reschedules itself, so it keeps running once started. A
 * load-publish message hides the view and signals no fill.
 */
package com.android.common.httpicon;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class RefreshHandler extends Handler {
	static final int MSG_REFRESH = 100;
	static final int MSG_LOAD_PUBLISH = 101;

	/**
	 * Weak, so the handler does not keep a discarded view alive.
	 */
	WeakReference viewRef = null;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_REFRESH:
				if (viewRef != null) {
					FbNormalAdsView self = (FbNormalAdsView)viewRef.get();
					if (self != null && self.nativeAd != null) {
						if (FbNormalAdsView.sharedTracker != null
							&& FbNormalAdsView.sharedTracker.shouldRefreshFb()) {
							self.loadAd();
						}
					}
				}
				scheduleRefresh();
				break;
			case MSG_LOAD_PUBLISH:
				if (viewRef != null) {
					FbNormalAdsView self = (FbNormalAdsView)viewRef.get();
					if (self != null && FbNormalAdsView.sharedTracker.shouldLoadAdmob()) {
						self.hideAd();
						self.notifyNoFill();
					}
				}
				break;
			default:
				break;
		}
	}

	public void scheduleRefresh() {
		sendMessageDelayed(this.obtainMessage(MSG_REFRESH), 30 * 1000);
	}

	public void setTargetView(FbNormalAdsView view) {
		viewRef = new WeakReference(view);
	}
}
