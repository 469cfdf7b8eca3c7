/*
 * Holds two fixed int constants whose values are written by hand.
 */
package com.lantavel.barley.common;

 public final class IntegerResourceIds {

    public static final int auto_correction_threshold_values = 2131230730;

    public static final int internal_theme_list = 2131230745 ;
}
