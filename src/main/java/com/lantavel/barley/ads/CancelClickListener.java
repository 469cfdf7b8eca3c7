/*
 * Ends the splash on click by calling onCountdownFinished on the SplashFragment it was built with.
 */
package com.lantavel.barley.ads;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final SplashFragment splashFragment;

    CancelClickListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onClick(View view) {
        this.splashFragment.onCountdownFinished();
    }
}
