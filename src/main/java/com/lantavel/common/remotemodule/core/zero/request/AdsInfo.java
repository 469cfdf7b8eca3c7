package com.lantavel.common.remotemodule.core.zero.request;

/**
 * One "zero" popup ad as the server describes it (see AdsParser). pendingUrl is set only on a
 * placeholder that stands for a request still in flight.
 */
public class AdsInfo {

	public String pendingUrl;
	public boolean needShow;
	public String adsId;
	public String title;
	public String message;
	public String buttonText;
	public String linkUrl;
	public String appUrl;

	@Override
	public String toString() {
		return "id: " + adsId
				+ ", title: " + title
				+ ", message: " + message
				+ ", button: " + buttonText
				+ ", link: " + linkUrl
				+ ", app: " + appUrl
				+ ", show: " + needShow;
	}
}
