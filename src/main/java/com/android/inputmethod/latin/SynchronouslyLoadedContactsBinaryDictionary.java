/*
 * A contacts dictionary whose query methods are synchronized on the instance and run
 * reloadDictionaryIfRequired in the caller's thread before answering. close can be called more
 * than once safely.
 */
package com.android.inputmethod.latin;

import android.content.Context;

import com.android.inputmethod.keyboard.ProximityInfo;

import java.util.ArrayList;
import java.util.Locale;

public final class SynchronouslyLoadedContactsBinaryDictionary extends ContactsBinaryDictionary {
    /**
     * Guards close, so a second call never reaches super.close.
     */
    private boolean mClosed;

    public SynchronouslyLoadedContactsBinaryDictionary(final Context context, final Locale locale) {
        super(context, locale);
    }

    @Override
    public synchronized ArrayList getSuggestions(final WordComposer codes, final String prevWordForBigram, final ProximityInfo proximityInfo, final boolean blockOffensiveWords, final int[] additionalFeaturesOptions) {
        // The reload runs under the same lock as the query, so no other synchronized call can
        // interleave between them.
        this.reloadDictionaryIfRequired();
        return super.getSuggestions(codes, prevWordForBigram, proximityInfo, blockOffensiveWords, additionalFeaturesOptions);
    }

    @Override
    public synchronized boolean isValidWord(final String word) {
        this.reloadDictionaryIfRequired();
        return this.isValidWordInner(word);
    }

    @Override
    public synchronized void close() {
        if (!this.mClosed) {
            this.mClosed = true;
            super.close();
        }
    }
}
