package com.android.common.inbuymodule.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.common.inbuymodule.BuyListener;
import com.android.vending.billing.BillingService;

/**
 * Talks to the in-app billing service: asks whether an item is owned, starts the checkout for a
 * result, and turns that result into a purchase outcome.
 */
public class IabUtil {
    private final BillingService service;
    private int requestCode = -1;
    private String sku = null;
    private BuyListener listener = null;

    public IabUtil(Context context) {
        service = BillingService.bind(context);
    }

    public boolean isOwned(String itemSku) {
        return service.isBillingSupported() && service.isOwned(itemSku);
    }

    /**
     * Starts the checkout for itemSku; the outcome arrives through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String itemSku, int reqCode, BuyListener buyListener) {
        requestCode = reqCode;
        sku = itemSku;
        listener = buyListener;
        activity.startActivityForResult(service.getBuyIntent(itemSku), reqCode);
    }

    /**
     * Returns false when the result is not for the pending purchase. A result code alone proves
     * nothing: the purchase succeeds only when the billing service reports the item as owned.
     */
    public boolean handleActivityResult(int reqCode, int resultCode, Intent data) {
        if (reqCode != requestCode || listener == null) {
            return false;
        }
        BuyListener buyListener = listener;
        listener = null;
        requestCode = -1;
        boolean bought = resultCode == Activity.RESULT_OK && isOwned(sku);
        buyListener.onFinished(bought);
        return true;
    }
}
