/*
 * Layout constants for the full-screen zero dialog and its host view.
 */
package com.lantavel.common.remotemodule.core;

public final class RemoteLayoutRes {
    public static final int zero_ads_dlg_full_screen = 2130903288;
    public static final int zero_ads_dlg_host_view = 2130903289;
}
