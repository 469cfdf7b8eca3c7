// Stand-in for the PubNative Android library's ad format enum (named net.pubnative.library.model.a_2 in this code).
package net.pubnative.library.model;

public enum a_2 {
    NATIVE
}
