package com.android.keyboard.resources;

import com.android.keyboard.R;

/**
 * Dimensions of the keyboard settings screens (values in res/values/settings.xml).
 */
public final class DimenResources {
    public static final int grid_space = R.dimen.grid_space;
}
