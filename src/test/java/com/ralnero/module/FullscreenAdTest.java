package com.ralnero.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.android.common.inbuymodule.BuyManager;
import com.android.keyboard.setting.FontsettingPagesViewer;
import com.android.vending.billing.BillingService;
import java.time.Duration;
import com.facebook.ads.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FullscreenAdTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the font screen (which loads the preview's fullscreen ad) and leaves it. */
    private Intent leaveFontScreen() {
        ActivityController<FontsettingPagesViewer> screen = Robolectric.buildActivity(FontsettingPagesViewer.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandIn.ROUND_TRIP_MS));
        screen.pause().stop().destroy();
        // the screen may have started others (the font scan) before
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (FullscreenAdsActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void leavingTheScreenShowsTheFullscreenNativeAd() {
        Intent next = leaveFontScreen();
        FullscreenAdsActivity ad = Robolectric.buildActivity(FullscreenAdsActivity.class, next).setup().get();
        assertEquals("Sample ad", ((TextView) ad.findViewById(AdResourceIds.native_ad_title)).getText().toString());
        assertEquals("Install", ((TextView) ad.findViewById(AdResourceIds.yes_btn)).getText().toString());
        // the close button ends it
        ad.findViewById(AdResourceIds.adcancle_btn).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void tappingTheAdAnywhereCountsAsItsClick() {
        FullscreenAdsActivity ad = Robolectric.buildActivity(FullscreenAdsActivity.class, leaveFontScreen()).setup().get();
        ad.findViewById(AdResourceIds.native_ad_title).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void aScreenRestoredWithoutItsAdCloses() {
        // after the process died, Android recreates the screen with no ad pending
        FullscreenAdsActivity.setPendingAd(null);
        assertTrue(Robolectric.buildActivity(FullscreenAdsActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aBuyerGetsNoFullscreenAd() {
        BillingService.recordPurchase(app, BuyManager.SKU_PRO);
        BuyManager.getInstance(app).checkPurchase(null);
        assertNull(leaveFontScreen());
    }

    @Test
    public void theAdIsNotShownAgainWithinItsInterval() {
        leaveFontScreen();
        assertNull(leaveFontScreen());
    }
}
