/*
 * Robolectric tests of the bottom banner area, view ResourceIds.mainLayout, on settings screens.
 * Each test starts a screen whose intent carries a Facebook native ad id under "fbadsid" and an
 * AdMob id under "adsid", runs the main looper for the ad round trip, then inspects the banner.
 * The Facebook native banner shows its sample title and action text. When the Facebook id is
 * empty, an AdMob AdView is shown instead. With both ids empty the area is gone, and a pro user
 * gets no child views at all.
 */
package com.android.common.facebookads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.inputmethod.latin.settings.moreapp.MoreAppActivity;
import com.android.keyboard.setting.FontsettingPagesViewer;
import com.app.res.ResourceIds;
import java.time.Duration;
import com.facebook.ads.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomBannerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Activity startFontScreen(String fbAdsId, String adsId) {
        Intent intent = new Intent(context, FontsettingPagesViewer.class)
                .putExtra("fbadsid", fbAdsId).putExtra("adsid", adsId);
        Activity screen = Robolectric.buildActivity(FontsettingPagesViewer.class, intent).setup().get();
        // Running the looper for the round-trip delay lets the ad callbacks posted to the main
        // thread fill the banner; checking before that would find it still unfilled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandIn.ROUND_TRIP_MS));
        return screen;
    }

    @Test
    public void settingsScreenShowsTheFacebookNativeBanner() {
        Activity screen = startFontScreen("fb_banner_native", "admob_banner");
        View banner = screen.findViewById(ResourceIds.mainLayout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Sample ad", ((TextView) banner.findViewById(ResourceIds.inbuy_fbnb_title)).getText().toString());
        assertEquals("Install", ((TextView) banner.findViewById(ResourceIds.inbuy_fbnb_action)).getText().toString());
    }

    @Test
    public void subScreenShowsTheBannerFromItsIntent() {
        // a sub-screen asks for its banner before it loads its fullscreen ad
        Intent intent = new Intent(context, MoreAppActivity.class)
                .putExtra("fbadsid", "fb_banner_native").putExtra("adsid", "admob_banner");
        // Built here rather than through startFontScreen because the screen class differs; the
        // same idle follows.
        Activity screen = Robolectric.buildActivity(MoreAppActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandIn.ROUND_TRIP_MS));
        View banner = screen.findViewById(ResourceIds.mainLayout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Sample ad", ((TextView) banner.findViewById(ResourceIds.inbuy_fbnb_title)).getText().toString());
    }

    @Test
    public void withoutAFacebookIdTheAdmobBannerShows() {
        Activity screen = startFontScreen("", "admob_banner");
        ViewGroup banner = screen.findViewById(ResourceIds.mainLayout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The first child must be the AdMob AdView, and the missing native title view shows the
        // Facebook layout was never inflated.
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertNull(banner.findViewById(ResourceIds.inbuy_fbnb_title));
    }

    @Test
    public void withNoAdIdAtAllTheBannerStaysHidden() {
        Activity screen = startFontScreen("", "");
        assertEquals(View.GONE, screen.findViewById(ResourceIds.mainLayout).getVisibility());
    }

    @Test
    public void proUserGetsNoBanner() {
        // Set before the screen starts, so its setup already sees the pro state.
        AdUpdateHelper.setProVersion(context, true);
        Activity screen = startFontScreen("fb_banner_native", "admob_banner");
        // Zero children rather than a visibility check: no ad view of either kind was added.
        assertEquals(0, ((ViewGroup) screen.findViewById(ResourceIds.mainLayout)).getChildCount());
    }
}
