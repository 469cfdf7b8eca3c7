/*
 * Reads the active network through ConnectivityManager and reports it either as a connected flag
 * or as type:state text. A null context, a missing service, a SecurityException or no active
 * network all count as no network.
 */
package com.android.common.inbuymodule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the device's network connection.
 */
public class NetworkUtils {

    private static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A SecurityException, such as one thrown without the network-state permission, is
            // treated like having no network.
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // An active network that is still connecting counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * The active network as text, e.g. "WIFI:CONNECTED"; "none" when there is no network.
     */
    public static String getNetworkState(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null) {
            return "none";
        }
        // For example, a mobile network that is still connecting gives "MOBILE:CONNECTING", while
        // isConnected gives false for it.
        return info.getTypeName() + ":" + info.getState();
    }
}
