/*
 * Declares an empty final class with no fields or methods.
 */
package com.lantavel.barley.ads;

public final class AdsPlaceholder {
}
