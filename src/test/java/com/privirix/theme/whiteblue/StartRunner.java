package com.privirix.theme.whiteblue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The host's part of the program's start (README): builds the activity named by -Dstart (by default the
 * manifest's launcher) as Android would, runs the main looper for -Dstart.ms milliseconds, prints the views
 * on screen with their id names and texts, and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
    @Test
    public void start() throws Exception {
        // endless animations (splash, loading flips): frames come only as the clock moves
        ShadowChoreographer.setPaused(true);
        // the content servers the code names: the local stand-in (stubs/), on a free port
        com.lantavel.stubs.ContentServer.start();
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new IllegalStateException("no launcher activity declared: give -Dstart=<class>");
            name = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setClassName(app, name);
            // -Dstart.extra=key=value: a string extra, for a screen that its starter hands one
            String extra = System.getProperty("start.extra", "");
            if (extra.contains("=")) intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        System.out.println("== start " + name);
        if (android.inputmethodservice.InputMethodService.class.isAssignableFrom(Class.forName(name))) {
            startKeyboard(Class.forName(name).asSubclass(android.inputmethodservice.InputMethodService.class));
            return;
        }
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        // the clock moves with real time, so answers from real threads (network, disk) arrive too
        for (long ms = Long.getLong("start.ms", 3000); ms > 0; ms -= 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        shot(root, new File("target/start.png"));
    }

    /**
     * The keyboard service as Android starts it when an editor gets the focus: bound (window token),
     * the editor's input started, its window shown. Prints and writes the input view.
     */
    static void startKeyboard(Class<? extends android.inputmethodservice.InputMethodService> cls) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.EditText editor = new android.widget.EditText(host);
        host.setContentView(editor);
        android.inputmethodservice.InputMethodService ime = com.android.inputmethod.latin.KeyboardHost.bind(cls, editor).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.getLong("start.ms", 3000)));
        View input = ime.getWindow().getWindow().getDecorView().findViewById(android.R.id.inputArea);
        print(input, "");
        shot(input, new File("target/start.png"));
    }

    static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder b = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                b.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                b.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(b);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }

    static void shot(View root, File file) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        file.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("== screen " + root.getWidth() + "x" + root.getHeight() + " written to " + file);
    }
}
