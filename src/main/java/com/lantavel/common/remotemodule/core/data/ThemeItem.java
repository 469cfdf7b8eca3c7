/*
 * Mutable record for one theme entry: title, preview URL, package name, install, used and internal
 * flags, and a color int that defaults to 0. RemoteDecoder fills these fields from JSON.
 */
package com.lantavel.common.remotemodule.core.data;

public class ThemeItem {

	public String title;
	public String previewUrl;
	public String pkg;
	public boolean install;
	public boolean used;
	public boolean internal;
	public int color;
	
	public ThemeItem()
	{
		this(null, null, null);
	}
	
	public ThemeItem(String previewUrl, String pkg, String title) 
	{
		this.previewUrl = previewUrl;
		this.pkg = pkg;
		this.title = title;
		this.install = false;
		this.used = false;
		this.internal = false;
		color = 0;
	}
	
	/**
	 * Overwrites all seven fields from the given item; a null argument throws
	 * NullPointerException.
	 */
	public void copyFrom(ThemeItem themeItem)
	{
		previewUrl = themeItem.previewUrl;
		pkg = themeItem.pkg;
		title = themeItem.title;
		install = themeItem.install;
		used = themeItem.used;
		internal = themeItem.internal;
		color = themeItem.color;
	}
	
	@Override
	public String toString() {
		
		return "name: " + title 
				+ ", pkg: " + pkg
				+ ", previewSUrl: " + previewUrl 
				+ ", install: " + install
				+ ", used: " + used
				+ ", isInternal: " + internal;
	}
}
