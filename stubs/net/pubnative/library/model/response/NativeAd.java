// Stand-in for the PubNative Android library's loaded native ad (named
// net.pubnative.library.model.response.NativeAd in this code): its name and its click URL.
package net.pubnative.library.model.response;

public class NativeAd {
    public final String name;
    private final String clickUrl;

    public NativeAd(String name, String clickUrl) {
        this.name = name;
        this.clickUrl = clickUrl;
    }

    /** The click URL. */
    public String a() {
        return clickUrl;
    }
}
