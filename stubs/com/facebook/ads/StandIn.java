// Part of the Facebook Audience Network stand-in (com.facebook.ads): nothing goes over the network.
// A non-empty placement id loads one plain ad (title, body, call-to-action word, a solid image);
// an empty id fails with NO_FILL. Load results reach the main looper after a network round trip
// (ROUND_TRIP_MS), as the SDK's do.
// Slot (loading, the banner, the interstitial screen) also serves the Google Mobile Ads stand-in.
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class StandIn {
    static final String TITLE = "Sample ad";
    static final String CALL_TO_ACTION = "Install";
    static final int COVER_COLOR = Color.rgb(0x3b, 0x59, 0x98);
    static final int ICON_COLOR = Color.rgb(0xf5, 0xa6, 0x23);
    /** How long a load takes to answer. */
    public static final long ROUND_TRIP_MS = 1000;

    private StandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * One ad of either stand-in SDK: its id, listener and loaded state, and the plain banner and
     * interstitial screen it shows in the SDK's colour and call-to-action word. Each SDK's subclass
     * says how results reach its listener; a click on the ad's view reports clicked.
     */
    public abstract static class Slot<L> implements View.OnClickListener {
        static Slot<?> showing;

        private final String kind;
        private final String action;
        private final int color;
        public String id;
        public L listener;
        public boolean loaded;

        protected Slot(String kind, String action, int color) {
            this.kind = kind;
            this.action = action;
            this.color = color;
        }

        protected abstract void loaded(L listener);

        protected abstract void failed(L listener);

        protected abstract void clicked(L listener);

        protected abstract void opened(L listener);

        protected abstract void closed(L listener);

        String body() {
            return "A plain ad for " + kind + " " + id;
        }

        /**
         * Reports a load of the ad after a round trip: success (after onLoaded, when given) when the
         * id is non-empty.
         * The listener is read when the result arrives, so one set after loading gets it.
         */
        public void load(final Runnable onLoaded) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(id)) {
                        if (listener != null) {
                            failed(listener);
                        }
                        return;
                    }
                    loaded = true;
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                    if (listener != null) {
                        loaded(listener);
                    }
                }
            }, ROUND_TRIP_MS);
        }

        /** Loads a banner into host: title and call to action, and the body when taller than 50dp. */
        public void loadBanner(final ViewGroup host, final int heightDp) {
            load(new Runnable() {
                @Override
                public void run() {
                    host.removeAllViews();
                    LinearLayout box = new LinearLayout(host.getContext());
                    box.setOrientation(LinearLayout.VERTICAL);
                    box.setGravity(Gravity.CENTER);
                    box.setBackgroundColor(color);
                    TextView title = new TextView(host.getContext());
                    title.setText(TITLE + " · " + action);
                    title.setTextColor(Color.WHITE);
                    box.addView(title);
                    if (heightDp > 50) {
                        TextView text = new TextView(host.getContext());
                        text.setText(body());
                        text.setTextColor(Color.WHITE);
                        box.addView(text);
                    }
                    float density = host.getResources().getDisplayMetrics().density;
                    host.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * density)));
                    host.setOnClickListener(Slot.this);
                }
            });
        }

        /** Opens a loaded interstitial in screen (once), whose call to action and close report back. */
        public boolean show(Context context, Class<? extends AudienceNetworkActivity> screen) {
            if (!loaded) {
                return false;
            }
            loaded = false;
            showing = this;
            Intent intent = new Intent(context, screen);
            intent.putExtra(AudienceNetworkActivity.EXTRA_BODY, body());
            intent.putExtra(AudienceNetworkActivity.EXTRA_ACTION, action);
            intent.putExtra(AudienceNetworkActivity.EXTRA_COLOR, color);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (listener != null) {
                opened(listener);
            }
            return true;
        }

        protected boolean isShowing() {
            return showing == this;
        }

        void dismissed() {
            if (showing == this) {
                showing = null;
            }
            if (listener != null) {
                closed(listener);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                clicked(listener);
            }
        }
    }

    /** An Audience Network ad: each result reaches its listener with the ad. */
    static final class AdSlot extends Slot<AdListener> {
        private final Ad ad;

        AdSlot(Ad ad, String placementId) {
            super("placement", CALL_TO_ACTION, COVER_COLOR);
            this.ad = ad;
            id = placementId;
        }

        @Override
        protected void loaded(AdListener listener) {
            listener.onAdLoaded(ad);
        }

        @Override
        protected void failed(AdListener listener) {
            listener.onError(ad, AdError.NO_FILL);
        }

        @Override
        protected void clicked(AdListener listener) {
            listener.onAdClicked(ad);
        }

        @Override
        protected void opened(AdListener listener) {
            if (listener instanceof InterstitialAdListener) {
                ((InterstitialAdListener) listener).onInterstitialDisplayed(ad);
            }
        }

        @Override
        protected void closed(AdListener listener) {
            if (listener instanceof InterstitialAdListener) {
                ((InterstitialAdListener) listener).onInterstitialDismissed(ad);
            }
        }
    }

    /** A file:// URL of a solid PNG of the given size and colour, written once to the cache dir. */
    static String imageUrl(Context context, String name, int width, int height, int color) {
        File dir = new File(context.getCacheDir(), "standin_ads");
        File file = new File(dir, name + "_" + width + "x" + height + ".png");
        if (!file.exists()) {
            dir.mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return null;
            }
        }
        return "file://" + file.getAbsolutePath();
    }
}
