/*
 * Contract for setting an element's visibility, alpha and selected state.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

public abstract interface ThemeCallback { 
	void setVisible(boolean visible);
	void setAlpha(float alpha);
	void setSelected(boolean selected);
}
