package com.lantavel.common.remotemodule.core.data;

/**
 * A loaded native ad as the hosts hand it to the lists: cover image (with its size), icon, title,
 * body and call-to-action text.
 */
public class AdsInfo {

	public String imageUrl;
	public int width;
	public int height;
	public String iconUrl;
	public String title;
	public String body;
	public String callToAction;
}
