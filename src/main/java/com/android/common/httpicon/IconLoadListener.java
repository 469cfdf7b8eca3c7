/*
 * Image loader callback that places a downloaded ad icon into the native ad view's avatar as a
 * circle; owner.owner reaches that view through the NativeAdLoadListener. Start, failure and
 * cancellation do nothing, so the default icon stays.
 */
package com.android.common.httpicon;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class IconLoadListener implements ImageLoadingListener {
	final NativeAdLoadListener owner;

	IconLoadListener(NativeAdLoadListener owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			if (owner.owner.avatarView != null) {
				owner.owner.setIconFromBitmap(owner.owner.avatarView, loadedImage);
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
