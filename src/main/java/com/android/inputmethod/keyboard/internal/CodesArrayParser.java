package com.android.inputmethod.keyboard.internal;

/**
 * Reads the entries of the emoji string-arrays: the code points of one emoji in hexadecimal,
 * separated by commas ("1f1ef,1f1f5"), optionally followed by '|' and further fields, which the
 * label does not use.
 */
public final class CodesArrayParser {

    private CodesArrayParser() {
    }

    /** The emoji text of an entry: "1f600" gives U+1F600. */
    public static String parseLabel(final String codesArraySpec) {
        final int bar = codesArraySpec.indexOf('|');
        final String codes = bar < 0 ? codesArraySpec : codesArraySpec.substring(0, bar);
        final StringBuilder label = new StringBuilder();
        for (String code : codes.split(",")) {
            label.appendCodePoint(Integer.parseInt(code.trim(), 16));
        }
        return label.toString();
    }
}
