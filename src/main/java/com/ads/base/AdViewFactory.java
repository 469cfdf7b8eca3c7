/*
 * Builds a ViewGroup that wraps a given AdContainer, and can be released.
 */
package com.ads.base;

import android.view.ViewGroup;

public interface AdViewFactory {
    public ViewGroup createContainer(AdContainer container);
    public void release();
}
