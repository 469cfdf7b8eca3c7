package com.android.inputmethod.latin.utils;

import com.android.inputmethod.latin.SuggestedWords.SuggestedWordInfo;

import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * Keeps at most mCapacity words in comparator order. The last element ranks lowest and is dropped
 * first.
 */
public final class BoundedTreeSet extends TreeSet<SuggestedWordInfo> {
    private final int mCapacity;

    public BoundedTreeSet(final Comparator<? super SuggestedWordInfo> comparator, int capacity) {
        super(comparator);
        mCapacity = capacity;
    }

    @Override
    public boolean add(SuggestedWordInfo e) {
        if (size() < mCapacity) {
            return super.add(e);
        }

        // The new word ranks after the last element, so it would be dropped right away.
        if (comparator().compare(e, last()) > 0) return false;

        // Add the word, then drop the last element to stay within capacity.
        if (!super.add(e)) return false;
        pollLast();
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends SuggestedWordInfo> collection) {
        // A null collection adds nothing and returns false instead of throwing.
        return (collection == null) ? false : super.addAll(collection);
    }
}
