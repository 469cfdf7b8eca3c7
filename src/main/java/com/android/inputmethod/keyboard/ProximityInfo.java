package com.android.inputmethod.keyboard;

/**
 * Where the keys of the current keyboard lie relative to each other, for suggestions that allow
 * for a neighbouring key hit by mistake. The dictionaries here match typed prefixes only and
 * need no key geometry.
 */
public class ProximityInfo {
}
