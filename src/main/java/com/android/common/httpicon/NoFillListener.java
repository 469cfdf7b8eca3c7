package com.android.common.httpicon;

import android.view.View;

/**
 * Told when FbNormalAdsView gets no ad; root is that view.
 */
public interface NoFillListener {
	void onNoFill(View root);
}
