// Stand-in for Google Play's in-app billing service (com.android.vending.billing). Nothing goes
// over the network and no purchase is ever made here: it answers "not purchased", and the
// checkout it starts (BillingActivity) never completes a purchase. Only a test's own call to
// recordPurchase may record one.
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class BillingService {
    public static final String EXTRA_SKU = "sku";
    private static final String STORE = "standin_billing";

    private final Context context;

    private BillingService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BillingService bind(Context context) {
        return new BillingService(context);
    }

    public boolean isBillingSupported() {
        return true;
    }

    /** Whether the user owns sku: only what recordPurchase has recorded. */
    public boolean isOwned(String sku) {
        return store(context).getBoolean(sku, false);
    }

    /** The checkout screen for sku, to be started for a result. */
    public Intent getBuyIntent(String sku) {
        Intent intent = new Intent(context, BillingActivity.class);
        intent.putExtra(EXTRA_SKU, sku);
        return intent;
    }

    /** For tests only: records that the user bought sku. */
    public static void recordPurchase(Context context, String sku) {
        store(context).edit().putBoolean(sku, true).commit();
    }

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
