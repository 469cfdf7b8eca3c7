// Stand-in for the PubNative Android library's final-URL listener (named net.pubnative.library.e.o in this code).
package net.pubnative.library.e;

public interface o {
    void onGetFinalurl(String url);
}
