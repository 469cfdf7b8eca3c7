/*
 * Hands the tab strip ThemeActivity's mTabTitleTypeface, read on each call, so a typeface assigned
 * later is picked up.
 */
package com.lantavel.barley.common;

import android.graphics.Typeface;

import com.lantavel.common.uimodule.TabTypefaceProvider;

class TabTitleTypefaceProvider implements TabTypefaceProvider {
    final ThemeActivity outer;

    TabTitleTypefaceProvider(ThemeActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public Typeface getTabTitleTypeface() {
        return outer.mTabTitleTypeface;
    }
}
