// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (no network; see StandInAd).
package com.facebook.ads;

/** One ad of any format. */
public interface Ad {
    void loadAd();

    void destroy();
}
