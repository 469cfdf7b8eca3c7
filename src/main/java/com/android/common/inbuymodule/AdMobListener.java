/*
 * Reports each AdMob ad callback to the stats logger and shows or hides a host view to match the
 * load result. The caller builds it with a Context, may attach the host view through setView, and
 * may tag events through setAdsInfo. Every callback reads these fields when it fires. Load,
 * failure, open and close each build a fresh map, and onAdsEvent adds the id and type before
 * logging it. Open and close share one event name and differ only by the action value.
 */
package com.android.common.inbuymodule;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.analytics.stats.AdsStatsHelper;

import java.util.HashMap;

public class AdMobListener extends AdListener {
	private Context mContext;
	private boolean mTip = false;
	private View mView;
	private String mType;
	private String mAdsId;
	public AdMobListener(Context context){
		this.mContext = context; 
	}
	public void setView(View view) {
		this.mView = view;
	}
		
	public  void setAdsInfo(String adsType, String adsId){
		this.mType = adsType;
		this.mAdsId = adsId;
	}
	@Override
	public void onAdLoaded() {
		if (mTip){
			// A duration of 0 is Toast.LENGTH_SHORT; the toasts appear only while mTip is true.
			Toast.makeText(mContext, "onAdLoaded()", 0).show();
		}
		if (mView != null){
			mView.setVisibility(View.VISIBLE);
		}
		//统计
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("success", "true");
		onAdsEvent(map, "admob_ads_load_ok");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		String message = "";
		// Codes outside these four leave message empty, so the logged map then has no error key.
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			message ="Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			message = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			message = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			message = "No fill";
			break;
		}

		if (mView != null){
			// GONE rather than INVISIBLE, so a failed banner takes no layout space.
			mView.setVisibility(View.GONE);
		}
		if (mTip){
			Toast.makeText(mContext, String.format("onAdFailedToLoad(%s)", message), 0).show();
		}
		//统计
		HashMap<String, String> map = new HashMap<String, String>();
		if(!TextUtils.isEmpty(message)){
			map.put("error", message);
		}
		onAdsEvent(map, "admob_ads_load_error");
	}
	/**
	 * Adds to the caller's map in place; a null or empty id or type is left out rather than logged
	 * as blank.
	 */
	private void onAdsEvent(HashMap<String, String> map, String eventName){
		if (!TextUtils.isEmpty(mAdsId)){
			map.put("adsid", mAdsId);
		}
		if (!TextUtils.isEmpty(mType)){
			map.put("type", mType);
		}
		AdsStatsHelper.logEvent(mContext, eventName, map);
	}
	@Override
	public void onAdOpened() {
		if (mTip){
			Toast.makeText(mContext, "onAdOpened()", 0).show();
		}
		//统计
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "open");
		onAdsEvent(map, "admob_ads_click");
	}

	@Override
	public void onAdClosed() {

		if (mTip){
			Toast.makeText(mContext, "onAdClosed()", 0).show();
		}
		//统计
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "close");
		onAdsEvent(map, "admob_ads_click");
	}

	@Override
	public void onAdLeftApplication() {
		// Only a toast here; leaving the app is not logged.
		if (mTip){
			Toast.makeText(mContext, "onAdLeftApplication()", 0).show();
		}
	}
}
