/*
 * Runnable that starts the host fragment's splash container animation, and does nothing while the
 * fragment has no container.
 */
package com.lantavel.barley.ads;

class SplashAnimationStarter implements Runnable
{
	final SplashFragment host;
	SplashAnimationStarter(SplashFragment parent) 
	{
		this.host = parent;
	}

	@Override
	public void run() 
	{
		if (host.splashContainer != null)
		{
			host.splashContainer.startAnimation();
		}
	}

}
