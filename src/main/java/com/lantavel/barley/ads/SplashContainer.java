/*
 * Callbacks a splash host supplies: its container view, fragment removal and animation start.
 */
package com.lantavel.barley.ads;

import android.view.View;

public interface SplashContainer 
{
	View getSplashContainerView();
	
	void removeSplashFragment();
	
	void startAnimation();
}
