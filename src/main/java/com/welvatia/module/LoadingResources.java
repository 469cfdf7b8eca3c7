/*
 * Declares no fields or methods, only a public no-argument constructor.
 */
package com.welvatia.module;

public final class LoadingResources {

    public LoadingResources() {
    }
}
