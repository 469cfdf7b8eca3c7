/*
 * Converts milliseconds to whole seconds as a string, truncating and capping at ten; negative
 * input gives "-1", for example 2500 gives "2" and 15000 gives "10".
 */
package com.lantavel.common.remotemodule.ui.fetchstats;

/**
 * Formats time values into whole seconds capped at ten.
 */
public class TimeBucketFormatter {

    public static String formatSecondsCapped(long milliseconds) {
        String output = "-1";
        if (milliseconds >= 0L) {
            int seconds = (int)(milliseconds / 1000L);
            int maxSeconds = 10;
            if (seconds < maxSeconds) {
                maxSeconds = seconds;
            }

            output = maxSeconds + "";
        }
        return output;
    }
}
