/*
 * A user dictionary whose suggestion and word-validity queries are synchronized on the instance
 * and first run reloadDictionaryIfRequired in the caller's thread. Unlike the contacts variant, it
 * keeps the inherited close.
 */
package com.android.inputmethod.latin;

import android.content.Context;

import com.android.inputmethod.keyboard.ProximityInfo;

import java.util.ArrayList;

public final class SynchronouslyLoadedUserBinaryDictionary extends UserBinaryDictionary {
    public SynchronouslyLoadedUserBinaryDictionary(final Context context, final String locale) {
        // Defaults alsoUpdateMainDictionary to false.
        this(context, locale, false);
    }

    public SynchronouslyLoadedUserBinaryDictionary(final Context context, final String locale, final boolean alsoUpdateMainDictionary) {
        super(context, locale, alsoUpdateMainDictionary);
    }

    @Override
    public synchronized ArrayList getSuggestions(final WordComposer codes, final String prevWordForBigram, final ProximityInfo proximityInfo, final boolean blockOffensiveWords, final int[] additionalFeaturesOptions) {
        this.reloadDictionaryIfRequired();
        return super.getSuggestions(codes, prevWordForBigram, proximityInfo, blockOffensiveWords, additionalFeaturesOptions);
    }

    @Override
    public synchronized boolean isValidWord(final String word) {
        // Calls isValidWordInner directly once the reload has finished, all under this instance's
        // lock.
        this.reloadDictionaryIfRequired();
        return this.isValidWordInner(word);
    }
}
