// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdActivity: the screen of a shown
// interstitial (declared in the app's manifest, as the SDK asks).
package com.google.android.gms.ads;

import com.facebook.ads.AudienceNetworkActivity;

/** Shows the plain interstitial: the Audience Network stand-in's screen, with this SDK's texts and colour. */
public final class AdActivity extends AudienceNetworkActivity {
}
