package com.android.common.inbuymodule;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.common.inbuymodule.billing.IabUtil;

/**
 * Holds the stored purchase record of the pro item and runs the purchase check and the purchase
 * through IabUtil. Request code 10001 is the purchase's activity result.
 */
public class BuyManager {
    public static final String SKU_PRO = "pro_version";
    public static final int REQUEST_PURCHASE = 10001;
    private static final String PREFS_NAME = "inbuy_purchase";
    private static final String KEY_PURCHASED = "purchased_" + SKU_PRO;

    private static BuyManager sInstance = null;

    private final Context context;
    private IabUtil iabUtil = null;
    private boolean purchaseChecked = false;
    private BuyListener purchaseListener = null;

    private BuyManager(Context context) {
        this.context = context;
    }

    public static synchronized BuyManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.context != appContext) {
            sInstance = new BuyManager(appContext);
        }
        return sInstance;
    }

    public void initBilling() {
        if (iabUtil == null) {
            iabUtil = new IabUtil(context);
        }
    }

    public IabUtil getIabUtil() {
        return iabUtil;
    }

    public boolean isPurchaseChecked() {
        return purchaseChecked;
    }

    /**
     * Asks the billing service whether the pro item is owned; an owned item is stored as
     * purchased.
     */
    public void checkPurchase(BuyListener listener) {
        initBilling();
        boolean owned = iabUtil.isOwned(SKU_PRO);
        purchaseChecked = true;
        if (owned) {
            savePurchase();
        }
        if (listener != null) {
            listener.onFinished(owned);
        }
    }

    /**
     * Starts the checkout of the pro item from activity. Its outcome is stored and handed to the
     * purchase listener once the activity result reaches IabUtil.handleActivityResult.
     */
    public void startPurchase(Activity activity) {
        initBilling();
        iabUtil.launchPurchaseFlow(activity, SKU_PRO, REQUEST_PURCHASE, new BuyListener() {
            @Override
            public void onFinished(boolean isSucc) {
                if (isSucc) {
                    savePurchase();
                }
                if (purchaseListener != null) {
                    purchaseListener.onFinished(isSucc);
                }
            }
        });
    }

    public void setPurchaseListener(BuyListener listener) {
        purchaseListener = listener;
    }

    /** The stored purchase record. */
    public boolean hasPurchased() {
        return prefs().getBoolean(KEY_PURCHASED, false);
    }

    public boolean isPurchased() {
        return hasPurchased();
    }

    private void savePurchase() {
        prefs().edit().putBoolean(KEY_PURCHASED, true).commit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
