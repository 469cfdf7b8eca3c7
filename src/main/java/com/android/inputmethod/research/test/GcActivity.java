/*
 * Short-lived test activity that shows a layout and finishes itself about 300 ms later through a
 * main-thread Handler. It then acts on its launch intent while it is being destroyed. The string
 * extra "FUNC" selects the action: "func_gc" requests a garbage collection, and "func_restore"
 * writes a fixed set of values into the default shared preferences. Any other value, a missing
 * extra or a missing intent does nothing.
 */
package com.android.inputmethod.research.test;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.app.res.LayoutRes;

public class GcActivity extends Activity {
    private static final String TAG;
    private Handler handler;
    
    static {
        TAG = GcActivity.class.getSimpleName();
    }
    
    public GcActivity() {
        handler = null;
    }
    
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.test_gc_keyboard_layout);
        // The handler is bound to the main looper, so the finish task runs on the UI thread after
        // the 300 ms delay.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new FinishActivityTask(this), 300L);
    }
    
    protected void onDestroy() {
        super.onDestroy();
        // The extra is read only after super.onDestroy(), so the chosen action follows the
        // scheduled finish rather than running while the layout is shown.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String tempStr = intent.getStringExtra("FUNC");
        if (tempStr == null) {
            return;
        }
        if ("func_gc".equals(tempStr)) {
            System.gc();
        } else if ("func_restore".equals(tempStr)) {
            restoreDefaultPreferences();
        }
    }
    
    private void restoreDefaultPreferences() {
        SharedPreferences tempSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (tempSharedPreferences == null) {
            return;
        }
        // commit() writes synchronously, so the values are stored before onDestroy returns; these
        // keys overwrite whatever values were stored before.
        tempSharedPreferences.edit()
                .putBoolean("pref_key_style_kitkat", false)
                .putBoolean("auto_cap", true)
                .putBoolean("sound_on", true)
                .putBoolean("popup_on", true)
                .putBoolean("pref_voice_input_key", true)
                .putString("show_suggestions_setting", "0")
                .putBoolean("gesture_input", true)
                .putBoolean("pref_gesture_floating_preview_text", true)
                .putBoolean("pref_gesture_preview_trail", true)
                .putBoolean("next_word_prediction", true)
                .commit();
    }
}
