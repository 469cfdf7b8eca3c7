// Stand-in for Facebook Audience Network's com.facebook.ads.AdSize.
package com.facebook.ads;

/** Banner sizes in dp; a banner fills its parent's width, so only the height is kept. */
public class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize(320, 50);

    private final int height;

    protected AdSize(int width, int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
