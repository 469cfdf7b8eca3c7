package com.android.inputmethod.keyboard;

/**
 * A keyboard as far as its keys' descriptions need it: which keyboard it is.
 */
public class Keyboard {
    public final KeyboardId mId;

    public Keyboard(final KeyboardId id) {
        mId = id;
    }
}
