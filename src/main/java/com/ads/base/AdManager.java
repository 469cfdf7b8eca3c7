/*
 * Contract for resetting ad state and for attaching or detaching an AdContainer.
 */
package com.ads.base;

public interface AdManager {
    public void reset();
    public void attachAd(AdContainer container);
    public void detach();
}
