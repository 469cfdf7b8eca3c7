package com.lantavel.barley.ads;

import android.view.View;

/**
 * Sends every click on its view to the host fragment's onCountdownFinished (the skip ends the splash).
 */
class SplashClickListener implements View.OnClickListener
{
	final SplashFragment host;
	SplashClickListener(SplashFragment parent)
	{
		this.host = parent;
	}
	
	@Override
	public void onClick(View v)
	{
		host.onCountdownFinished();
	}

}
