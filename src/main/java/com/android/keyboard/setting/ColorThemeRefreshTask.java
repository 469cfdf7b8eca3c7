/*
 * Posted by ColorThemeItemClickListener so the viewer rebuilds its pages after the click handler
 * has returned.
 */
package com.android.keyboard.setting;

class ColorThemeRefreshTask implements Runnable {
    final ColorThemeItemClickListener parent;

    ColorThemeRefreshTask(ColorThemeItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.viewer.refreshPages();
    }
}
