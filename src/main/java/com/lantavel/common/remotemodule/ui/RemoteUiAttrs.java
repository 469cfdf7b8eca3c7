/*
 * A final class that declares no members, so it holds no values.
 */
package com.lantavel.common.remotemodule.ui;

public final class RemoteUiAttrs {
}
