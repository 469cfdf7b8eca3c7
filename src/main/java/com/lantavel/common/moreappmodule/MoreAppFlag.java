/*
 * Exposes one feature switch whose private field is set only where it is declared, so isEnabled
 * returns false.
 */
package com.lantavel.common.moreappmodule;

public class MoreAppFlag {

    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
