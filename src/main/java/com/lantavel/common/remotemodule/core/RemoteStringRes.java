/*
 * String constants for the zero dialog's install and decline buttons.
 */
package com.lantavel.common.remotemodule.core;

public final class RemoteStringRes {
    public static final int zero_ads_install = 2131165866;
    public static final int zero_ads_no_thank = 2131165867;
}
