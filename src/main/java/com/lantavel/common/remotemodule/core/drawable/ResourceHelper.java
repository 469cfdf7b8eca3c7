package com.lantavel.common.remotemodule.core.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lantavel.common.image.ImageSizeUtils;

public class ResourceHelper {

	private static final String TAG = ResourceHelper.class.getSimpleName();

	public static String buildUrl(int imagePixel, String protocol,
			String uuid) {
		StringBuilder sb = new StringBuilder();
		sb.append(protocol);
		sb.append("://");
		sb.append(uuid);
		sb.append('+');
		sb.append(imagePixel);
		return sb.toString();
	}

	public static String buildImageUrl(Context context,
                                       String foreSizeKey, String protocol,
			String uuid) {
		// Uses the same format as buildUrl, but the size part comes from
		// ImageSizeUtils.getDisplayImageSize for the given key.
		return protocol + "://" + uuid + "+"
				+ ImageSizeUtils.getDisplayImageSize(context, foreSizeKey, protocol, uuid);
	}

	// Returns a mutable copy of the drawable, or the drawable itself when it has no constant state
	public static Drawable mutableCopy(Context context, Drawable src) {
		if (src != null) {
			Drawable.ConstantState cs = src.getConstantState();
			if (cs != null) {
				// newDrawable creates a drawable that shares src's constant state; mutate then
				// gives it its own state, so later changes do not affect src.
				Drawable res = cs.newDrawable(context.getResources());
				return res.mutate();
			}			
		}
		// A null src comes back as null, so callers must check the result.
		return src;
	}
}
