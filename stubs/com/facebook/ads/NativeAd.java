// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd (no network; see StandIn).
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** A native ad: its parts are read by the app, which builds the view and registers it for clicks. */
public class NativeAd implements Ad {
    private final Context context;
    private final StandIn.AdSlot slot;
    private boolean impressionLogged;
    private Image icon;
    private Image cover;
    private final List<View> registeredViews = new ArrayList<View>();

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.slot = new StandIn.AdSlot(this, placementId);
    }

    public void setAdListener(AdListener listener) {
        slot.listener = listener;
    }

    @Override
    public void loadAd() {
        slot.load(new Runnable() {
            @Override
            public void run() {
                icon = new Image(StandIn.imageUrl(context, "icon", 64, 64, StandIn.ICON_COLOR), 64, 64, StandIn.ICON_COLOR);
                cover = new Image(StandIn.imageUrl(context, "cover", 382, 200, StandIn.COVER_COLOR), 382, 200, StandIn.COVER_COLOR);
            }
        });
    }

    @Override
    public void destroy() {
        unregisterView();
        slot.loaded = false;
        slot.listener = null;
    }

    public boolean isAdLoaded() {
        return slot.loaded;
    }

    public String getAdTitle() {
        return slot.loaded ? StandIn.TITLE : null;
    }

    public String getAdBody() {
        return slot.loaded ? slot.body() : null;
    }

    public String getAdSubtitle() {
        return getAdBody();
    }

    public String getAdSocialContext() {
        // This stub returns the placement id as the social context, where Audience Network returns
        // the ad's own social-context text from its server.
        return slot.loaded ? slot.id : null;
    }

    public String getAdCallToAction() {
        return slot.loaded ? StandIn.CALL_TO_ACTION : null;
    }

    public Image getAdIcon() {
        return slot.loaded ? icon : null;
    }

    public Image getAdCoverImage() {
        return slot.loaded ? cover : null;
    }

    /** Clicks on the view and its children without a listener of their own count as ad clicks. */
    public void registerViewForInteraction(View view) {
        unregisterView();
        register(view);
        // This stub reports the impression once per ad, posted to the main looper, as soon as a
        // view is registered while a listener is set; Audience Network logs it only when the
        // registered view is actually on screen.
        if (!impressionLogged && slot.listener != null) {
            impressionLogged = true;
            final AdListener listener = slot.listener;
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoggingImpression(NativeAd.this);
                }
            });
        }
    }

    private void register(View view) {
        view.setOnClickListener(slot);
        registeredViews.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!group.getChildAt(i).hasOnClickListeners()) {
                    register(group.getChildAt(i));
                }
            }
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
        registeredViews.clear();
    }

    /** Shows the image in the view; the stand-in's images are solid colours. */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        if (image != null && view != null) {
            view.setImageDrawable(new ColorDrawable(image.color));
        }
    }

    /** One image of the ad: a URL and its size in pixels. */
    public static class Image {
        private final String url;
        private final int width;
        private final int height;
        final int color;

        Image(String url, int width, int height, int color) {
            this.url = url;
            this.width = width;
            this.height = height;
            this.color = color;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
