package com.android.common.inbuymodule;

/**
 * Told the outcome of a purchase check or a purchase: true only when the item is owned.
 */
public interface BuyListener {
    void onFinished(boolean isSucc);
}
