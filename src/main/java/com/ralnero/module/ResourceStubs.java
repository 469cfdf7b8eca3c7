/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralnero.module;

public final class ResourceStubs {
}
