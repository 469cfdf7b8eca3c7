// Stand-in for the PubNative Android library's controller (named net.pubnative.library.b.a_2 in
// this code): refresh timing, pause/resume/destroy, click-URL resolution and opening.
package net.pubnative.library.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import net.pubnative.library.e.o;
import net.pubnative.library.model.response.NativeAd;

public class a_2 {
    private boolean destroyed;

    public a_2(Context context) {
    }

    /** True when refreshMs have passed since the last request. */
    public boolean a(int refreshMs) {
        return !destroyed && System.currentTimeMillis() - net.pubnative.library.a_2.lastRequestTime() >= refreshMs;
    }

    /** Pause and resume: the stand-in has no refresh running, so there is nothing to hold. */
    public void a() {
    }

    public void b() {
    }

    public void c() {
        destroyed = true;
    }

    /**
     * Resolves the ad's click URL to its final URL. The stand-in's click URLs have no redirects,
     * so the result comes at once and the timeout never runs.
     */
    public void a(final NativeAd ad, int timeoutMs, Runnable onTimeout, final o listener) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetFinalurl(ad.a());
                }
            }
        });
    }

    /** Opens the URL. */
    public void a(Context ctx, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
