// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize.
package com.google.android.gms.ads;

/** An ad size in dp; it is the Audience Network stand-in's AdSize under this SDK's name. */
public final class AdSize extends com.facebook.ads.AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public AdSize(int width, int height) {
        super(width, height);
    }
}
