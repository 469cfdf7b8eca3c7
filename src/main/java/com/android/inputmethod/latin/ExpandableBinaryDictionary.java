/*
 * Keeps a word-to-frequency map that the subclass fills in loadWords. A content observer on the
 * given URI and its descendants marks the map stale, and the next getSuggestions or isValidWord
 * clears and refills it. close unregisters the observer; after that, provider changes no longer
 * trigger reloads.
 */
package com.android.inputmethod.latin;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

import com.android.inputmethod.keyboard.ProximityInfo;
import com.android.inputmethod.latin.SuggestedWords.SuggestedWordInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A dictionary whose words come from a content provider (the user dictionary, the contacts). It
 * is read again before a lookup once the provider reported a change.
 */
public abstract class ExpandableBinaryDictionary {

    protected final Context mContext;
    private final HashMap<String, Integer> mWords = new HashMap<String, Integer>();
    private final ContentObserver mObserver;
    /**
     * Starts true, so the first lookup loads the words.
     */
    private boolean mNeedsReload = true;

    protected ExpandableBinaryDictionary(final Context context, final Uri observedUri) {
        mContext = context;
        mObserver = new ContentObserver(null) {
            @Override
            public void onChange(final boolean self) {
                mNeedsReload = true;
            }
        };
        context.getContentResolver().registerContentObserver(observedUri, true, mObserver);
    }

    /** Reads every word with its frequency into words. */
    protected abstract void loadWords(Map<String, Integer> words);

    protected void reloadDictionaryIfRequired() {
        if (mNeedsReload) {
            // Clearing the flag before loading means a change reported during loadWords sets it
            // again and causes another reload on the next lookup.
            mNeedsReload = false;
            // Clearing first drops words deleted from the provider since the last load.
            mWords.clear();
            loadWords(mWords);
        }
    }

    /** The words that begin with the typed word, most frequent first. */
    public ArrayList getSuggestions(final WordComposer codes, final String prevWordForBigram,
            final ProximityInfo proximityInfo, final boolean blockOffensiveWords,
            final int[] additionalFeaturesOptions) {
        reloadDictionaryIfRequired();
        // Matching ignores case and uses Locale.ROOT, so the result does not depend on the device
        // language. Typed "Jo" matches "John" and "jolly". An empty typed word matches every word.
        final String typed = codes.getTypedWord().toLowerCase(Locale.ROOT);
        final ArrayList<SuggestedWordInfo> suggestions = new ArrayList<SuggestedWordInfo>();
        for (Map.Entry<String, Integer> word : mWords.entrySet()) {
            if (word.getKey().toLowerCase(Locale.ROOT).startsWith(typed)) {
                suggestions.add(new SuggestedWordInfo(word.getKey(), word.getValue()));
            }
        }
        // Sorts by descending score: scores 250 and 40 give 250 first. The sort is stable, so
        // equal scores keep the map's iteration order.
        java.util.Collections.sort(suggestions, (a, b) -> b.mScore - a.mScore);
        return suggestions;
    }

    public boolean isValidWord(final String word) {
        reloadDictionaryIfRequired();
        return isValidWordInner(word);
    }

    /**
     * Requires an exact, case-sensitive match, unlike the case-insensitive prefix search.
     */
    protected boolean isValidWordInner(final String word) {
        return mWords.containsKey(word);
    }

    public void close() {
        mContext.getContentResolver().unregisterContentObserver(mObserver);
    }
}
