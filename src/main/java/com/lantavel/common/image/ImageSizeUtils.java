package com.lantavel.common.image;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The pixel size at which an image is asked for, from the screen it is shown on.
 */
public class ImageSizeUtils {

    /**
     * The image size for this screen: its shorter side in pixels. The size key, protocol and
     * image id name the image; every image of a screen is fetched at the same size.
     */
    public static int getDisplayImageSize(Context context, String sizeKey, String protocol, String uuid) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }
}
