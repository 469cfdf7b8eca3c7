package com.android.inputmethod.keyboard;

/**
 * One key of a keyboard: the code it sends and the label it shows.
 */
public class Key {
    private final int mCode;
    private final String mLabel;

    public Key(final int code, final String label) {
        mCode = code;
        mLabel = label;
    }

    public int getCode() {
        return mCode;
    }

    public String getLabel() {
        return mLabel;
    }
}
