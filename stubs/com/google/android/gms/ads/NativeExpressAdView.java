// Stand-in for Google Mobile Ads' com.google.android.gms.ads.NativeExpressAdView (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public final class NativeExpressAdView extends BaseAdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
