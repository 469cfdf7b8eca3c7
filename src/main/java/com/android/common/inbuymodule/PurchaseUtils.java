package com.android.common.inbuymodule;

import android.content.Context;

/**
 * Static access to the stored purchase record.
 */
public class PurchaseUtils {
    public static boolean isPurchased(Context context) {
        return BuyManager.getInstance(context).hasPurchased();
    }
}
