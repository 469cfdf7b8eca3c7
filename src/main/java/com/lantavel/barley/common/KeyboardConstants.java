/*
 * Declares an empty final class with no members or behaviour.
 */
package com.lantavel.barley.common;

public final class KeyboardConstants {
}
