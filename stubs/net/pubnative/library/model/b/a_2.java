// Stand-in for the PubNative Android library's ad request (named net.pubnative.library.model.b.a_2 in this code).
package net.pubnative.library.model.b;

import android.content.Context;

public class a_2 {
    public final String token;
    public final net.pubnative.library.model.a_2 type;
    public Context context;
    public int iconWidth;
    public int iconHeight;

    public a_2(String appToken, net.pubnative.library.model.a_2 type) {
        this.token = appToken;
        this.type = type;
    }

    /** The context the request is made for. */
    public void a(Context context) {
        this.context = context;
    }

    /** The icon size wanted, in dp. */
    public void a(int width, int height) {
        this.iconWidth = width;
        this.iconHeight = height;
    }
}
