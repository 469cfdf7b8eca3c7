/*
 * AdContainer variant that also exposes a refresh operation.
 */
package com.ads.base;

public interface AdNativeContainer extends AdContainer {
    public void refresh();
}
