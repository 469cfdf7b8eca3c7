/*
 * Delivers countdown ticks to a FullscreenAdsFragment on the looper it is given. Message 100 calls
 * tickCountdown, which posts the next tick itself, and other message codes are ignored.
 */
package com.lantavel.barley.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class AdsHandler extends Handler {
    /**
     * Weak, so delayed tick messages waiting in the queue do not keep the fragment reachable.
     */
    private final WeakReference fragmentRef;

    public AdsHandler(Looper mainLooper,
            FullscreenAdsFragment fragment) {
        super(mainLooper);
        this.fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        FullscreenAdsFragment ads = (FullscreenAdsFragment) this.fragmentRef.get();
        switch (msg.what) {
            case 100: {
                ads.tickCountdown();
                break;
            }
        }
    }
}
