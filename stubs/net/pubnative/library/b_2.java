// Stand-in for the PubNative Android library's load listener (named net.pubnative.library.b_2 in this code).
package net.pubnative.library;

/** Told when a request started through a_2 has loaded an ad or failed. Runs on the main looper. */
public interface b_2 {
    void onLoaded();

    void onError(Exception ex);
}
