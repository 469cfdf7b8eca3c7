/*
 * Data holder for a module group; toString reports only its type field.
 */
package com.lantavel.common.remotemodule.core.data;

import java.util.ArrayList;

public class ModuleGroup {

	public ThemeItem[] items;
	public AdsInfo info;
	public int type;
	public ArrayList list;
	
	@Override
	public String toString() 
	{
		return "type: " + type;
	}
}
