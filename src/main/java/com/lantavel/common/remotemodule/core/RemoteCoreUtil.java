/*
 * Empty final utility class with no members.
 */
package com.lantavel.common.remotemodule.core;

public final class RemoteCoreUtil {
}
