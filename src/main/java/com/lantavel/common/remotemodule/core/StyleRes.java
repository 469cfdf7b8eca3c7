/*
 * Holds the single style constant for the zero dialog.
 */
package com.lantavel.common.remotemodule.core;

public final class StyleRes {
    public static final int ZeroDlgStyle = 2131690205;
}
