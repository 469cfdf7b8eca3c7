package com.android.common.base;

import android.app.Activity;

/**
 * The base of the common modules' activities.
 */
public class BaseActivity extends Activity {
}
