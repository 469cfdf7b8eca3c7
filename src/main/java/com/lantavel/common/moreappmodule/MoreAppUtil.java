/*
 * Empty final utility class with no members.
 */
package com.lantavel.common.moreappmodule;

public final class MoreAppUtil {
}
