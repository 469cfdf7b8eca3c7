package com.android.internal.util;

/**
 * The host's part: Android's hidden predicate interface, which Fresco's image pipeline names and
 * the Robolectric framework jar (API 35) no longer has.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
