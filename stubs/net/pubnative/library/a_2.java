// Stand-in for the PubNative Android library's entry point (named net.pubnative.library.a_2 in this
// code). Nothing goes over the network: a request with a non-empty app token loads one plain ad
// into its holder and reports onLoaded; an empty token reports onError. Results are posted to the
// main looper, to the listener set by then.
package net.pubnative.library;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import net.pubnative.library.model.response.NativeAd;

public final class a_2 {
    private static b_2 listener;
    private static long lastRequestTime;

    private a_2() {
    }

    /** Sets the listener that results are reported to. */
    public static void a(b_2 loadListener) {
        listener = loadListener;
    }

    /** Requests one ad for the request's token into the holder. */
    public static void a(final net.pubnative.library.model.b.a_2 request,
            final net.pubnative.library.model.a.b_2 holder) {
        lastRequestTime = System.currentTimeMillis();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // the listener set when the result arrives
                b_2 target = listener;
                if (TextUtils.isEmpty(request.token)) {
                    if (target != null) {
                        target.onError(new Exception("no app token"));
                    }
                    return;
                }
                if (holder != null) {
                    holder.a = new NativeAd("Sample app", "http://pubnative.example/click/" + request.token);
                }
                if (target != null) {
                    target.onLoaded();
                }
            }
        });
    }

    public static long lastRequestTime() {
        return lastRequestTime;
    }
}
