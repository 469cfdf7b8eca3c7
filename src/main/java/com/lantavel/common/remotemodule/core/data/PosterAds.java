package com.lantavel.common.remotemodule.core.data;

/**
 * One entry of a server ads list (RemoteDecoder.parseSuggestList): posters, emoji plugins,
 * stickers, suggested apps. packageName is the entry's package ("data"), clickUrl its store link
 * ("ad_url"), priority its rank. An ad page of the poster carousel carries a suggestList instead.
 */
public class PosterAds {

	public String imageUrl;
	public String title;
	public String desc;
	public String packageName;
	public String clickUrl;
	public int priority;
	public SuggestList suggestList;

	/** True for an ad page (one that carries a suggestList). */
	public boolean isValid() {
		return suggestList != null;
	}

	@Override
	public String toString() {
		return "title: " + title
				+ ", image: " + imageUrl
				+ ", package: " + packageName
				+ ", click: " + clickUrl
				+ ", priority: " + priority;
	}
}
