// Stand-in for the PubNative Android library's view holder (named net.pubnative.library.model.a.b_2
// in this code): the view an ad is shown in, the id of its text view, and the loaded ad.
package net.pubnative.library.model.a;

import android.view.View;

import net.pubnative.library.model.response.NativeAd;

public class b_2 {
    public final View view;
    public NativeAd a;
    public int f;

    public b_2(View view) {
        this.view = view;
    }
}
