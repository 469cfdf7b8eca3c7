/*
 * Test activity that only shows the input test layout; destruction adds nothing beyond the default
 * behaviour.
 */
package com.android.inputmethod.research.test;

import android.app.Activity;
import android.os.Bundle;

import com.app.res.LayoutRes;

public class KeyboardInputActivity extends Activity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.test_input_test_layout);
    }
    
    protected void onDestroy() {
        super.onDestroy();
    }
}
