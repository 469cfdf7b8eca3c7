/*
 * Pairs a PosterAds entry with installed and selected flags that drive the row's marks; the no-arg
 * constructor leaves appInfo null until a response fills it.
 */
package com.lantavel.common.moreappmodule;

import com.lantavel.common.remotemodule.core.data.PosterAds;

public class MoreAppItem  {
	public PosterAds appInfo;
	public boolean installed;
	public boolean selected;
	public MoreAppItem(PosterAds suggestInfo, boolean installed, boolean selected) {
		this.appInfo = suggestInfo;
		this.installed = installed;
		this.selected = selected;
	}
	
	public MoreAppItem() {
		this(null, false, false);
	}
	
	@Override
	public String toString() {
		return "suggestInfo: " + this.appInfo + ", install: "+ this.installed + ", selected: " + this.selected;
	}
}
