/*
 * Posted by ThemeBaseActivity.reloadAdsDelayed; after the delay it turns ads back on through
 * setAdsEnabled(true).
 */
package com.android.keyboard.theme;

class ThemeResetRunnable implements Runnable {
    // Activity whose ads are enabled again
    final ThemeBaseActivity outerActivity;

    ThemeResetRunnable(ThemeBaseActivity themebaseactivity) {
        outerActivity = themebaseactivity;
    }

    @Override
    public void run() {
        outerActivity.setAdsEnabled(true);
    }
}
