/*
 * Static entry points that forward to the shared ZeroAdsManager instance for setup, ad display,
 * dismissal and listener registration. showAd and showAdInViewAt pass a null AdsDialogActions to
 * their WithView counterparts. Those counterparts call popupAdsDialog in one of two ways: with a
 * context and no parent view, or with no context and a parent view plus its position and size.
 * Return values come straight from the manager.
 */
package com.lantavel.common.remotemodule.core.zero;

import android.content.Context;
import android.view.View;

import com.lantavel.common.remotemodule.core.zero.view.AdsDialogActions;

public class ZeroApi {
	private static final String TAG = ZeroApi.class.getSimpleName();

	public static void hideAfterCheck(Context context, String apiKey) {
		// setDisplayMode(-1) runs only when init reports success for the given key; otherwise
		// nothing further happens.
		if (ZeroAdsManager.getInstance().init(context, apiKey))
			setDisplayMode(-1);
	}

	// 设置广告显示模式
	public static void setDisplayMode(int displayAdsMode) {
		ZeroAdsManager.getInstance().requestAds(displayAdsMode);
	}

	// 弹出广告对话框
	public static boolean showAd(Context context, int parentGravity,
			String position, boolean isAdsList, String vsPosition, int vsIndex) {
		return showAdWithView(context, null, parentGravity, position,
				isAdsList, vsPosition, vsIndex);
	}

	// 在指定视图中显示广告
	public static boolean showAdInViewAt(View parentView,
			int parentView_x, int parentView_y, int width, int height,
			int parentGravity, String position, boolean isAdsList,
			String vsPosition, int vsIndex) {
		return showAdInViewWithView(parentView, parentView_x,
				parentView_y, width, height, null, parentGravity, position,
				isAdsList, vsPosition, vsIndex);
	}

	// 弹出广告对话框,可传入自定义的对话框操作
	public static boolean showAdWithView(Context context,
			AdsDialogActions dialogActions, int parentGravity,
			String position, boolean isAdsList, String vsPosition, int vsIndex) {
		// Zeros fill the position and size slots, because no parent view is given.
		return ZeroAdsManager.getInstance().popupAdsDialog(context, null,
				0, 0, 0, 0, dialogActions, parentGravity, position,
				isAdsList, vsPosition, vsIndex);
	}

	// 在指定视图中显示广告,可传入自定义的对话框操作
	public static boolean showAdInViewWithView(View parentView,
			int parentView_x, int parentView_y, int width,
			int height, AdsDialogActions dialogActions, int parentGravity,
			String position, boolean isAdsList, String vsPosition, int vsIndex) {
		return ZeroAdsManager
				.getInstance()
				.popupAdsDialog(null, parentView, parentView_x,
						parentView_y, width, height, dialogActions, parentGravity,
						position, isAdsList, vsPosition, vsIndex);
	}

	// 关闭广告弹窗
	public static void hideAd(View adView) {
		// No context is passed; the manager receives only the view to dismiss.
		ZeroAdsManager.getInstance().dismissAdsDialog(null, adView);
	}

	// 添加监听
	public static void addListener(ZeroAdsListener listener) {
		ZeroAdsManager.getInstance().addListener(listener);
	}

	// 移除监听
	public static void removeListener(ZeroAdsListener listener) {
		ZeroAdsManager.getInstance().removeListener(listener);
	}
}
