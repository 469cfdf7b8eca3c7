/*
 * Contract for an ad source that loads, shows and releases ads and exposes its AdLoadPolicy.
 */
package com.ads.base;

import android.content.Context;

public interface AdProvider {
    public void release();
    public void load(Context context);
    public AdLoadPolicy getLoadPolicy();
    public void show(Context context);
}
