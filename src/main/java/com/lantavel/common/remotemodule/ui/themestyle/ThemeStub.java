/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

class ThemeStub {
}
