/*
 * Native ad view that loads a Facebook NativeAd, fills its title, body, call-to-action, circular
 * icon and AdChoices badge through NativeAdLoadListener, and slides itself into a weakly held
 * container. Every instance shares two static objects: sharedTracker, which decides refreshes and
 * no-fill fallbacks, and refreshHandler, which targets only the most recently constructed view. A
 * touch or an ad click removes the ad from its container, and a qualifying no-fill error is passed
 * to the NoFillListener.
 */
package com.android.common.httpicon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.inbuymodule.AdIntervalManager;
import com.android.common.inbuymodule.BannerAdController;
import com.app.res.ResourceIds;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;

public class FbNormalAdsView extends LinearLayout {
	TextView titleView, summaryView, actionView;
	LinearLayout flagIconContainer;
	ImageView avatarView;

	private String placementId = "";
	private String trackingKey = "";
	private NoFillListener noFillListener = null;

	private Drawable defaultIcon;

	NativeAd nativeAd;
	AdChoicesView adChoicesView;

	WeakReference containerRef = null;

	/**
	 * Created and started only by the first constructed view; later views just retarget it.
	 */
	private static RefreshHandler refreshHandler = null;

	static AdIntervalManager sharedTracker = null;

	public void setNofillListener(NoFillListener noFillListener) {
		this.noFillListener = noFillListener;
	}

	public FbNormalAdsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (sharedTracker == null) {
			sharedTracker = new AdIntervalManager(getContext().getApplicationContext());
		}
		// The suffix is applied again on every construction, so all instances track under "popup".
		sharedTracker.initWithSuffix("popup");

		if (refreshHandler == null) {
			refreshHandler = new RefreshHandler();
			refreshHandler.scheduleRefresh();
		}
		refreshHandler.setTargetView(this);
	}

	@Override
	protected void onFinishInflate() {
		titleView = (TextView) findViewById(ResourceIds.native_ads_title);
		summaryView = (TextView) findViewById(ResourceIds.native_ads_summary);
		actionView = (TextView) findViewById(ResourceIds.native_ads_action);
		flagIconContainer = (LinearLayout) findViewById(ResourceIds.native_ads_flag_icon);
		avatarView = (ImageView) findViewById(ResourceIds.avatar);

		Resources res = getResources();
		// The default icon is looked up by name in the app package; its bitmap width also sets the
		// display size of each later icon.
		defaultIcon = res.getDrawable(res.getIdentifier("fb_nativeads_icon", "drawable",
				getContext().getPackageName()));

		if (avatarView != null) {
			setIconFromDrawable(avatarView, defaultIcon);
		}
	}

	private void setIconFromDrawable(ImageView imageView, Drawable drawable) {

		// Only bitmap drawables are drawn; any other drawable leaves the avatar unchanged.
		if (drawable instanceof BitmapDrawable) {
			Bitmap tmpBmp = ((BitmapDrawable) drawable).getBitmap();
			// Example: a 200x120 bitmap gives iconSize 120, but a default icon 96 pixels wide
			// overrides this to 96, so the bitmap is scaled to 96x96 without keeping its aspect
			// ratio before the circle crop.
			int iconSize = tmpBmp.getWidth() > tmpBmp.getHeight() ? tmpBmp.getHeight() : tmpBmp.getWidth();
			int displaySize = iconSize;
			if (defaultIcon instanceof BitmapDrawable) {
				displaySize = ((BitmapDrawable)defaultIcon).getBitmap().getWidth();
			}
			avatarView.setImageBitmap(createCircleBitmap(tmpBmp, displaySize, 100));
			avatarView.setVisibility(View.VISIBLE);
		}
	}

	ImageLoadingListener iconLoadListener;

	/**
	 * Called from IconLoadListener when the remote icon arrives; it uses the same sizing as
	 * setIconFromDrawable.
	 */
	void setIconFromBitmap(ImageView imageView, Bitmap bitmap) {

		int iconSize = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth();
		int displaySize = iconSize;
		if (defaultIcon instanceof BitmapDrawable) {
			displaySize = ((BitmapDrawable)defaultIcon).getBitmap().getWidth();
		}

		avatarView.setImageBitmap(createCircleBitmap(bitmap, displaySize, 100));
	}

	final void notifyNoFill() {
		if (containerRef != null) {
			View v = (View)containerRef.get();
			if (v != null) {
			}
		}
		if (noFillListener != null) {
			noFillListener.onNoFill(this);
		}
	}

	/**
	 * Detaching the previous ad's views and listener stops its late callbacks;
	 * NativeAdLoadListener also ignores loads for an ad that is no longer current.
	 */
	final void loadAd() {
		if (nativeAd != null) {
			nativeAd.unregisterView();
			nativeAd.setAdListener(null);
		}
		nativeAd = new NativeAd(getContext().getApplicationContext(), placementId);
		nativeAd.setAdListener(new NativeAdLoadListener(this, getContext().getApplicationContext(), "native_" + trackingKey));
		nativeAd.loadAd();
		BannerAdController.logAdLoad(getContext(), "nativeads", placementId, "fb_native" + trackingKey);
	}

	final void showAd() {
		ViewGroup container = null;
		if (containerRef != null) {
			container = (ViewGroup)containerRef.get();
		}
		if (container != null) {
			// Attaches only when the view has no parent, so repeated loads do not restart the
			// slide-in; the container is cleared first.
			if (getParent() == null) {
				container.removeAllViews();
				container.addView(this);
				container.setVisibility(View.VISIBLE);

				// Slides in from the left over 600 ms.
				Animation animation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.slide_in_left);
				animation.setDuration(600);
				startAnimation(animation);
			}
		}
	}

	final void hideAd() {
		if (containerRef != null && containerRef.get() != null) {
			// Removes every child of the container, not only this view.
			if (getParent() != null) {
				((ViewGroup)containerRef.get()).removeAllViews();
				setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Any touch dismisses the ad before normal touch handling runs.
	 */
	public boolean onTouchEvent (MotionEvent event) {
		hideAd();

		return super.onTouchEvent (event);
	}

	public static Bitmap createCircleBitmap(final Bitmap bitmap1, int size, int persentage) {

		Bitmap bitmap;
		// Scales to a size-by-size square unless the bitmap is already that size.
		if (bitmap1.getWidth() != size || bitmap1.getHeight() != size) {
			bitmap = Bitmap.createScaledBitmap(bitmap1, size, size, true);
		} else {
			bitmap = bitmap1;
		}

		Bitmap scaledSrcBmp;
			scaledSrcBmp = bitmap;

		Bitmap output = Bitmap.createBitmap(scaledSrcBmp.getWidth(),
				scaledSrcBmp.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, scaledSrcBmp.getWidth(),
				scaledSrcBmp.getHeight());

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);

		// Clear to transparent and draw an opaque circle; SRC_IN then keeps source pixels only
		// where the circle was drawn, so the circle's colour never shows.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.parseColor("#BAB399"));
		// persentage scales the radius: size 96 at 100 gives radius 48 centred at (48.7, 48.7); at
		// 50 the radius is 24.
		float radius = scaledSrcBmp.getWidth() / 2f * persentage / 100;
		canvas.drawCircle(scaledSrcBmp.getWidth() / 2 +0.7f,
				scaledSrcBmp.getHeight() / 2 + 0.7f, radius , paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(scaledSrcBmp, rect, rect, paint);
		return output;
	}
}
