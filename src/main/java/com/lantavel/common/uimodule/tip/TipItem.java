/*
 * Bundles a tip's name, update flag and online version with a TipView that is created, given the
 * icon and attached to the host view during construction.
 */
package com.lantavel.common.uimodule.tip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class TipItem {
	/**
	 * 此消息的唯一标识
	 */
	public String name = null;
	/**
	 * 此条消息是否需要在app更新的时候重新显示
	 * e.g. 如果为true, 当app的versionCode比上次保存的版本要高时, 重新弹出消息提示用户
	 */
	public boolean update = false;
	/**
	 * tip的在线版本信息，与上次保存的值不同时，重新弹出tip。
	 */
	public String online = null;
	/**
	 * 显示的view item
	 */
	public TipView tipView = null;

	public TipItem(Context c, View v, String name, boolean update, Drawable icon, String version) {
		this.name = name;
		this.update = update;
		this.online = version;
		tipView = new TipView(c);
		tipView.setImageDrawable(icon);
		// attachTo only adds the badge when the host's parent is a FrameLayout; otherwise it just
		// logs.
		tipView.attachTo(v);
	}

	@Override
	public String toString() {
		return "name=" + name + ", update=" + update + ", online=" + online + ", tipView=" + tipView;
	}
}
