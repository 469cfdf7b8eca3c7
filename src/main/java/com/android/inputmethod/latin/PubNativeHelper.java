/*
 * Shows a native ad's name as an underlined link in the emoji palette's space text view and
 * handles taps on it, with remote flags read through AdUpdateHelper deciding whether ads are on.
 * The constructor stores the palette view and the shared app token. initPub then builds the
 * holder, creates mPub, starts a request through showIcon and registers a load listener that sets
 * mLoadStatus and, on the suggest path, fills or clears the link. Later suggest calls go through
 * setPubadsTextLink. A tap runs onClickAd, which logs the click and reports either a resolved URL
 * or a timeout. The lifecycle methods forward to mPub only once it exists.
 */
package com.android.inputmethod.latin;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.common.inbuymodule.AdUpdateHelper;
import com.android.common.inbuymodule.NetworkUtils;
import com.android.inputmethod.keyboard.EmojiPalettesView;
import com.app.res.ResourceIds;
import com.analytics.stats.AdsStatsHelper;
import com.lantavel.barley.common.AdIds;

import net.pubnative.library.b.a_2;
import net.pubnative.library.model.a.b_2;
import net.pubnative.library.model.response.NativeAd;
import net.pubnative.library.e.o;

public class PubNativeHelper {
    /**
     * Both keys are read through AdUpdateHelper.getValue, and a feature counts as on only when its
     * stored value equals "true", ignoring case.
     */
    public static final String PUB_GIFT_OPT = "pubnative_gift_ads_enable_v2";
    public static final String PUB_EMOJILINK_OPT = "pubnative_emojilink_ads_enable_v2";

    /**
     * Static and overwritten by every constructor, so both static enable checks return false until
     * a helper has been built with a non-empty token.
     */
    private static String APP_TOKEN = null;
    /**
     * Set by showIcon when a request is issued, and read by setPubSuggestTextlink to log how many
     * seconds the load took.
     */
    private long mStartLoadTime = 0;
    /**
     * Set when a tap starts, and read by both click callbacks to log elapsed seconds.
     */
    long mStartCLickTime = 0;
    b_2 mIconHolder = null;
    a_2 mPub = null;
    EmojiPalettesView mEmojiPalettesView = null;
    /**
     * True only after the last load result arrived while the network was connected.
     */
    boolean mLoadStatus = false;

    public PubNativeHelper(EmojiPalettesView emojiPalettesview) {
        mEmojiPalettesView = emojiPalettesview;
        APP_TOKEN = AdIds.adIdS;
        mLoadStatus = false;
    }

    public boolean getLoadStatus() {
        return mLoadStatus;
    }

    /**
     * Returns false only when this call starts initialization; it returns true if mPub already
     * exists or gift ads are off.
     */
    public boolean initGifPub(Context context) {
        boolean success = true;
        if (mPub == null && IsPubnativeGiftEnable(context)) {
            initPub(context, true);
            success = false;
        }
        return success;
    }

    /**
     * Unlike initGifPub, this returns false whenever mPub is still null, even when gift ads are
     * off, so true means mPub exists.
     */
    public boolean checkGiftInit(Context context) {
        boolean success = true;
        if (mPub == null) {
            if (IsPubnativeGiftEnable(context)) {
                initPub(context, true);
            }
            success = false;
        }
        return success;
    }

    /**
     * For example, a flag of "TRUE" gives true, while "yes" or a missing value gives false;
     * AdsStatsHelper.init runs on each call once a token is set.
     */
    public static boolean IsPubnativeGiftEnable(Context context) {
        boolean enable = false;

        if (!TextUtils.isEmpty(APP_TOKEN)) {
            AdsStatsHelper.init(context);
            String pubGiftEnableFlag = AdUpdateHelper.getValue(context, PUB_GIFT_OPT);
            if (!TextUtils.isEmpty(pubGiftEnableFlag) && pubGiftEnableFlag.equalsIgnoreCase("true")) {
                enable = true;
            } else {
                enable = false;
            }
        }
        return enable;
    }

    /**
     * Same rule as the gift check, but it reads the emoji link key.
     */
    public static boolean IsPubnativeEnable(Context context) {
        boolean enable = false;

        if (!TextUtils.isEmpty(APP_TOKEN)) {
            AdsStatsHelper.init(context);
            String pubGiftEnableFlag = AdUpdateHelper.getValue(context, PUB_EMOJILINK_OPT);
            if (!TextUtils.isEmpty(pubGiftEnableFlag) && pubGiftEnableFlag.equalsIgnoreCase("true")) {
                enable = true;
            } else {
                enable = false;
            }
        }
        return enable;
    }

    /**
     * makeHolder must run before showIcon, because showIcon hands mIconHolder to the request.
     */
    public void initPub(final Context context, boolean suggest) {
        if (mPub == null) {
            makeHolder(getEmojiView());
            mPub = new a_2(context);

            showIcon(context);

            if (suggest) {
                // if this ad is showed in the emoji palette, suggestbar will be changed then!
            	net.pubnative.library.a_2.a(new net.pubnative.library.b_2() {

                    @Override
                    public void onLoaded() {
                        // A successful load while offline is treated like a failure: the link is
                        // cleared and the status stays false.
                        if (NetworkUtils.isConnected(context)) {
                            setPubSuggestTextlink(context, true);
                            mLoadStatus = true;
                        } else {
                            setPubSuggestTextlink(context, false);
                            mLoadStatus = false;
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        setPubSuggestTextlink(context, false);
                        mLoadStatus = false;
                    }
                });
            } else {
                net.pubnative.library.a_2.a(new net.pubnative.library.b_2() {

                    @Override
                    public void onLoaded() {
                        if (NetworkUtils.isConnected(context)) {
                            mLoadStatus = true;
                        } else {
                            mLoadStatus = false;
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        mLoadStatus = false;
                    }
                });
            }
        } else if (suggest) {
            // Once initialized, only suggest calls do more work here; repeated non-suggest calls
            // do nothing.
            setPubadsTextLink(context);
        }
    }

    public void setPubadsTextLink(Context context) {
        // getRefreshTime gives milliseconds; when mPub.a accepts it, a new request is issued,
        // otherwise the link is redrawn from the current holder and mLoadStatus follows
        // connectivity alone.
        if (mPub != null && mPub.a(getRefreshTime(context, "emojilink"))) {
            showIcon(context);
        } else {
            if (NetworkUtils.isConnected(context)) {
                setPubSuggestTextlink(context, true);
                mLoadStatus = true;
            } else {
                setPubSuggestTextlink(context, false);
                mLoadStatus = false;
            }
        }
    }

    /**
     * Each lifecycle call is a no-op until initPub has created mPub.
     */
    public void onPause() {
        if (mPub != null) {
            mPub.a();
        }
    }

    public void onResume() {
        if (mPub != null) {
            mPub.b();
        }
    }

    public void onDestroy() {
        if (mPub != null) {
            mPub.c();
        }
    }

    private ViewGroup getEmojiView() {
        return mEmojiPalettesView;
    }

    /**
     * Exits early, leaving the view as it is, when the palette, mPub, a TextView space view or a
     * loaded ad is missing; a false load switches the palette to its no-ad state instead.
     */
    final void setPubSuggestTextlink(final Context context, boolean load) {
        final ViewGroup areaView = getEmojiView();
        if (areaView == null || mPub == null) {
            return;
        }
        final View spaceView = areaView.findViewById(ResourceIds.emoji_keyboard_space);
        if (spaceView == null || !(spaceView instanceof TextView)) {
            return;
        }

        final TextView textView = (TextView) spaceView;
        if (!load) {
            mEmojiPalettesView.setNoPubnativeSuggest();
            return;
        }
        if (mIconHolder == null || mIconHolder.a == null) {
            return;
        }

        // Integer division floors to whole seconds, so 2500 ms logs as "2".
        long time = (System.currentTimeMillis() - mStartLoadTime) / 1000;
        AdUpdateHelper.logLoaded(context, "" + time, ((NativeAd) mIconHolder.a).name, ((NativeAd) mIconHolder.a).a());
        String timeoutStr = AdUpdateHelper.getValue(context, "pubads_timeout");
        if (!TextUtils.isEmpty(timeoutStr)) {
            try{
                Integer.parseInt(timeoutStr);
            }catch(Exception e){}
        }

        if (mPub != null && mIconHolder != null && mIconHolder.a != null) {
            // The <u> wrapper makes Html.fromHtml render the ad name underlined.
            String txt = "<u>" + ((NativeAd) mIconHolder.a).name + "</u>";
            textView.setText(Html.fromHtml(txt));
        }

        // The listener is set again on each successful call, and it passes the application context
        // to onClickAd.
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickAd(v.getContext().getApplicationContext());
            }
        });
    }

    private void makeHolder(View areaView) {
        mIconHolder = new b_2(areaView);
        mIconHolder.f = ResourceIds.emoji_keyboard_space;
    }

    public void onClickAd(Context context) {
        // Does nothing until the holder carries an ad, so taps before a load are ignored.
        if (mPub != null && mIconHolder != null && mIconHolder.a != null) {
            final Context ctx = context;
            mStartCLickTime = (long) System.currentTimeMillis();
            AdUpdateHelper.logClick(context, ((NativeAd) mIconHolder.a).name, ((NativeAd) mIconHolder.a).a());
            mPub.a((NativeAd) mIconHolder.a, 12000, new Runnable() {

                @Override
                public void run() {
                    // On timeout the user sees a toast, the palette falls back to its no-ad
                    // suggest, and the result is logged as failed with the network state.
                    Toast.makeText(ctx, "Timeout!", Toast.LENGTH_SHORT).show();
                    mEmojiPalettesView.openNoadsSuggest(ctx);
                    long time = (System.currentTimeMillis() - mStartCLickTime) / 1000;
                    AdUpdateHelper.logResult(ctx, "" + time, "default&referrer", ((NativeAd) mIconHolder.a).name,
                            ((NativeAd) mIconHolder.a).a(), "failed:" + NetworkUtils.getNetworkState(ctx));
                }
            }, new o() {

                @Override
                public void onGetFinalurl(String url) {
                    long time = (System.currentTimeMillis() - mStartCLickTime) / 1000;
                    // The resolved URL goes back to mPub before the click is logged as a success.
                    mPub.a(ctx, url);
                    AdUpdateHelper.logResult(ctx, "" + time, url, ((NativeAd) mIconHolder.a).name,
                            ((NativeAd) mIconHolder.a).a(), "success");
                }
            });
        }
    }

    private void showIcon(final Context context) {
        // Each call builds a fresh NATIVE request with the token, loads it into mIconHolder, and
        // then restarts the load timer.
        net.pubnative.library.model.b.a_2 ad = new net.pubnative.library.model.b.a_2(APP_TOKEN,
                net.pubnative.library.model.a_2.NATIVE);
        ad.a(context);
        ad.a(30, 30);

        net.pubnative.library.a_2.a(ad, mIconHolder);
        mStartLoadTime = System.currentTimeMillis();
    }

    /**
     * Falls back to 5 when the text does not parse, so "15" gives 15 and "abc" gives 5.
     */
    private int getIntId(final String id) {
        int mid = 5;
        try {
            mid = Integer.parseInt(id);
        } catch (Exception e) {
        }
        return mid;
    }

    /**
     * The stored value is in minutes and is returned in milliseconds: "10" gives 600000, a missing
     * value gives 3600000, and unparseable text gives 300000 through getIntId.
     */
    private int getRefreshTime(Context context, String placement) {
        String refreshTimeStr = AdUpdateHelper.getValue(context, "pubnative_refresh_time_" + placement);
        int refreshTime = 60 * 60 * 1000;
        if (!TextUtils.isEmpty(refreshTimeStr) && refreshTimeStr.length() > 0) {
            refreshTime = getIntId(refreshTimeStr) * 1000 * 60;
        }
        return refreshTime;
    }
}
