package com.android.inputmethod.latin;

/**
 * Suggestions offered for the word being typed.
 */
public final class SuggestedWords {

    private SuggestedWords() {
    }

    /** One suggested word and how likely it is (higher first). */
    public static final class SuggestedWordInfo {
        public final String mWord;
        public final int mScore;

        public SuggestedWordInfo(final String word, final int score) {
            mWord = word;
            mScore = score;
        }

        @Override
        public String toString() {
            return mWord;
        }
    }
}
