/*
 * Callback signalled when a banner has loaded; the callers in this package pass a null root.
 */
package com.android.common.facebookads;

import android.view.View;

public interface ViewReadyCallback {
	void onAdReady(View root);
}
