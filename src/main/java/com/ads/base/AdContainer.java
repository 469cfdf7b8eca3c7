/*
 * Contract for an ad holder that attaches to a parent view, shows its ad and clears it.
 */
package com.ads.base;

import android.view.ViewGroup;

public interface AdContainer {
    public void attachTo(ViewGroup parent);
    public void show();
    public void clear();
}
