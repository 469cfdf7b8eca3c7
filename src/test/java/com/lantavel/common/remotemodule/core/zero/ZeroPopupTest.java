/*
 * Robolectric tests for the popup that the theme store shows from server data. Before each test,
 * setUp clears the manager's static instance and makes this keyboard the current input method, so
 * no state carries over from the previous test. openStoreAndWait opens the store and waits up to
 * eight real seconds for an AdsDialog. It returns null if none appeared, and the buyer test relies
 * on that to show that a recorded pro purchase stops the popup.
 */
package com.lantavel.common.remotemodule.core.zero;

import static com.android.inputmethod.latin.KeyboardHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import com.android.common.inbuymodule.BuyManager;
import com.android.inputmethod.latin.settings.theme.StoreHost;
import com.android.vending.billing.BillingService;
import com.lantavel.common.remotemodule.core.RemoteIdRes;
import com.lantavel.common.remotemodule.core.zero.view.AdsDialog;
import java.util.Collections;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ZeroPopupTest {
    @Rule
    public final TestRule server = StoreHost.rule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // the manager is a process-wide singleton: each test starts it afresh
        ReflectionHelpers.setStaticField(ZeroAdsManager.class, "instance", null);
        // this keyboard is the current input method
        InputMethodInfo ime = new InputMethodInfo(app.getPackageName(),
                "com.android.inputmethod.latin.LatinIME", "White Blue", null);
        // The registered list and the default-method setting are set together, with the same id.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setInputMethodInfoList(Collections.singletonList(ime));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getId());
    }

    /** Opens the theme store and waits (real time: the request runs on Volley's threads) for a dialog. */
    private Dialog openStoreAndWait() throws Exception {
        StoreHost.open();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AdsDialog, 8000);
        // Null means no AdsDialog appeared within the eight seconds; when one has shown, it is
        // returned for inspection.
        return ShadowDialog.getLatestDialog() instanceof AdsDialog ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void storeShowsTheZeroPopupFromTheServer() throws Exception {
        Dialog popup = openStoreAndWait();
        assertTrue(popup.isShowing());
        // Title and button texts come from the server's popup data.
        assertEquals("Emoji for your keyboard", ((TextView) popup.findViewById(RemoteIdRes.zero_ads_dlg_title)).getText().toString());
        assertEquals("Get it", ((TextView) popup.findViewById(RemoteIdRes.zero_ads_dlg_btn_yes)).getText().toString());
        // "No, thanks" closes it
        popup.findViewById(RemoteIdRes.zero_ads_dlg_btn_no).performClick();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void aBuyerGetsNoZeroPopup() throws Exception {
        // The purchase is recorded and rechecked before the store opens, so the popup logic sees a
        // buyer from the start. The full wait then passes without a dialog.
        BillingService.recordPurchase(app, BuyManager.SKU_PRO);
        BuyManager.getInstance(app).checkPurchase(null);
        assertNull(openStoreAndWait());
    }
}
