/*
 * Holds one process-wide on/off switch in a static field, which is off until setEnabled is called.
 */
package com.lantavel.common.remotemodule.core.drawable;

public class GlobalFlag {

    private static boolean enabled = false;

    public static void setEnabled(boolean makerEnabled) {
        enabled = makerEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
