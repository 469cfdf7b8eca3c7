/*
 * Step run once when a loading screen closes.
 */
package com.welvatia.module;

public interface LoadingCallback {
    void runNextStep();
}
