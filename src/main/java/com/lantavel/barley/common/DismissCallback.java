package com.lantavel.barley.common;

/**
 * Callback for dialog dismissing.
 */
public interface DismissCallback {
    /**
     * The dialog is dismissed.
     */
    public void onDismissed();
}
