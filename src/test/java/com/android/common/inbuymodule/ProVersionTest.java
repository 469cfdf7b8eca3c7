/*
 * Robolectric tests of the pro purchase started from the theme store's drawer. tapProItem clicks a
 * drawer row and returns the last activity started for result, which must be the BillingActivity
 * checkout with request code 10001. That result is then delivered back to the store. A cancelled
 * result, or an OK result with no recorded purchase, leaves pro, purchased and ad-free off. An OK
 * result after BillingService.recordPurchase for BuyManager.SKU_PRO turns on pro and purchased,
 * sets the theme reset flag and disables ads.
 */
package com.android.common.inbuymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import com.android.inputmethod.latin.settings.Settings;
import com.android.inputmethod.latin.settings.theme.NewThemeActivity;
import com.android.inputmethod.latin.settings.theme.StoreHost;
import com.android.vending.billing.BillingActivity;
import com.android.vending.billing.BillingService;
import com.app.res.ResourceIds;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ProVersionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the theme store and taps the drawer's pro item; returns the checkout it started. */
    private ShadowActivity.IntentForResult tapProItem(NewThemeActivity store) {
        ListView items = store.findViewById(ResourceIds.drawer_item_list_view);
        // Each adapter position is rendered with getView so its tag can be read; the row whose tag
        // equals 7 gets performItemClick, which runs the list's click listener as a tap would.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            android.view.View row = items.getAdapter().getView(i, null, items);
            if (Integer.valueOf(7).equals(row.getTag())) {
                items.performItemClick(row, i, i);
            }
        }
        // The short idle lets work posted by the click start the checkout before the queue of
        // started activities is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowActivity.IntentForResult checkout = null;
        // Drains every activity started for result and keeps the last one; if none was started,
        // null is returned and the caller's dereference throws.
        for (ShadowActivity.IntentForResult next = shadowOf(store).getNextStartedActivityForResult(); next != null;
                next = shadowOf(store).getNextStartedActivityForResult()) {
            checkout = next;
        }
        return checkout;
    }

    private NewThemeActivity startStore() {
        NewThemeActivity store = StoreHost.open();
        // One second of looper time lets the store finish its startup work before the drawer list
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return store;
    }

    @Test
    public void proItemStartsThePurchaseAndAnUnpaidCheckoutChangesNothing() {
        NewThemeActivity store = startStore();
        ShadowActivity.IntentForResult checkout = tapProItem(store);
        assertEquals(BillingActivity.class.getName(), checkout.intent.getComponent().getClassName());
        assertEquals(10001, checkout.requestCode);
        // the stand-in's checkout ends cancelled
        shadowOf(store).receiveResult(checkout.intent, Activity.RESULT_CANCELED, null);
        assertFalse(AdUpdateHelper.isProVersion(app));
        assertFalse(AdUpdateHelper.hasPurchased(app));
        assertFalse(AdUpdateHelper.isAdFree(app));
    }

    @Test
    public void aCompletedPurchaseSetsProResetsTheThemeFlagAndStopsAds() {
        NewThemeActivity store = startStore();
        ShadowActivity.IntentForResult checkout = tapProItem(store);
        // the user pays in the checkout: recorded by this test's own call
        BillingService.recordPurchase(app, BuyManager.SKU_PRO);
        // The purchase is recorded before the OK result arrives; the last test shows that an OK
        // result alone does not switch pro on.
        shadowOf(store).receiveResult(checkout.intent, Activity.RESULT_OK, new Intent());
        assertTrue(AdUpdateHelper.isProVersion(app));
        assertTrue(AdUpdateHelper.hasPurchased(app));
        assertTrue(Settings.readThemeResetFlag(PreferenceManager.getDefaultSharedPreferences(app)));
        assertTrue(AdUpdateHelper.isAdsDisabled(app));
    }

    @Test
    public void anOkResultWithoutAPurchasePassesNoCheck() {
        NewThemeActivity store = startStore();
        ShadowActivity.IntentForResult checkout = tapProItem(store);
        shadowOf(store).receiveResult(checkout.intent, Activity.RESULT_OK, new Intent());
        assertFalse(AdUpdateHelper.isProVersion(app));
        assertFalse(AdUpdateHelper.hasPurchased(app));
    }
}
