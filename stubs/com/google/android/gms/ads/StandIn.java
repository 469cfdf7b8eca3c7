// Part of the Google Mobile Ads stand-in (com.google.android.gms.ads): nothing goes over the network.
// A non-empty ad unit id loads one plain ad (title, body, call-to-action word, a solid image); an
// empty id fails with ERROR_CODE_NO_FILL. Results are posted to the main looper, as the SDK does.
package com.google.android.gms.ads;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

final class StandIn {
    static final String TITLE = "Sample ad";
    static final String CALL_TO_ACTION = "Open";
    static final int COLOR = Color.rgb(0x0f, 0x9d, 0x58);


    private StandIn() {
    }

    static String body(String adUnitId) {
        return "A plain ad for unit " + adUnitId;
    }

    interface Target {
        AdListener listener();

        void loaded();
    }

    static void load(final String adUnitId, final Target target) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = target.listener();
                if (TextUtils.isEmpty(adUnitId)) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                    return;
                }
                target.loaded();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
