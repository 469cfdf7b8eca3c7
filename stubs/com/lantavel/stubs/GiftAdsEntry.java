// Stand-in for the gift ("yh") ad service whose entries back the toolbar's gift button and the
// menu's app slot: nothing goes over the network. A tap on an entry opens one plain ad in the ad
// stand-ins' interstitial screen (com.facebook.ads.AudienceNetworkActivity).
package com.lantavel.stubs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.android.inputmethod.latin.utils.YhAdsEntry;
import com.facebook.ads.AudienceNetworkActivity;

public class GiftAdsEntry implements YhAdsEntry {
    private final Context context;
    private final String place;

    /** An entry for the given place ("gift" button, "menu" slot). */
    public GiftAdsEntry(Context context, String place) {
        this.context = context;
        this.place = place;
    }

    @Override
    public void onClickAds() {
        Intent intent = new Intent(context, AudienceNetworkActivity.class)
                .putExtra(AudienceNetworkActivity.EXTRA_BODY, "A plain gift ad for the " + place)
                .putExtra(AudienceNetworkActivity.EXTRA_ACTION, "Open")
                .putExtra(AudienceNetworkActivity.EXTRA_COLOR, Color.rgb(0xd8, 0x43, 0x15))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
