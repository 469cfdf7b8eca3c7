/*
 * Accumulates typed code points. getTypedWord returns them as a String, with supplementary
 * characters as surrogate pairs.
 */
package com.android.inputmethod.latin;

/**
 * The word being typed.
 */
public final class WordComposer {
    private final StringBuilder mTypedWord = new StringBuilder();

    public void add(final int codePoint) {
        mTypedWord.appendCodePoint(codePoint);
    }

    public String getTypedWord() {
        return mTypedWord.toString();
    }
}
