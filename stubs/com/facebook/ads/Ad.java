// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (no network; see StandIn).
package com.facebook.ads;

/** One ad of any format. */
public interface Ad {
    void loadAd();

    void destroy();
}
