/*
 * Declares an empty package-private class with no members.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

class EmptyStyle {
}
