package com.android.inputmethod.latin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privirix.theme.whiteblue.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The keyboard service started with an editor attached: an activity holding an editor and, under it,
 * the keyboard's input view; the toolbar and the menu panel are tapped as a user would.
 */
public class KeyboardHost {
    public LatinIME ime;
    public Activity activity;
    public EditText editText;
    public View inputView;

    public static KeyboardHost start() throws Exception {
        KeyboardHost host = new KeyboardHost();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        host.activity = controller.get();
        LinearLayout root = new LinearLayout(host.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        host.editText = new EditText(host.activity);
        root.addView(host.editText);
        host.activity.setContentView(root);
        host.editText.requestFocus();
        // Key events from the input service reach only a focused window.
        controller.visible().windowFocusChanged(true);

        host.ime = Robolectric.setupService(LatinIME.class);
        EditorInfo info = new EditorInfo();
        info.packageName = "com.example.chat";
        set(host.ime, "mStartedInputConnection", host.editText.onCreateInputConnection(info));
        set(host.ime, "mInputEditorInfo", info);
        host.inputView = host.ime.onCreateInputView();
        root.addView(host.inputView);
        host.ime.onStartInputView(info, false);
        idle();
        return host;
    }

    /**
     * The keyboard service as Android starts it when an editor gets the focus: bound (the window token
     * the system hands it), the editor's input started, its window shown.
     */
    public static <T extends InputMethodService> ServiceController<T> bind(Class<T> type, EditText editor) {
        ServiceController<T> service = Robolectric.buildService(type).create();
        EditorInfo info = new EditorInfo();
        info.packageName = editor.getContext().getPackageName();
        ReflectionHelpers.callInstanceMethod(service.get().getWindow(), "setToken",
                ClassParameter.from(IBinder.class, new Binder()));
        ((InputMethod) service.get().onCreateInputMethodInterface()).startInput(editor.onCreateInputConnection(info), info);
        service.get().showWindow(true);
        return service;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = InputMethodService.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** Taps a toolbar icon. */
    public void tap(int toolbarIcon) {
        inputView.findViewById(toolbarIcon).performClick();
        idle();
    }

    /** Taps the toolbar's menu icon, then the menu function with this label; returns the panel it shows. */
    public <T extends View> T openFromMenu(String label, Class<T> panel) throws Exception {
        tap(R.id.tool_bar_menu);
        ((View) findText(findInWindows(ViewGroup.class, R.id.menu_panel_pager), label).getParent()).performClick();
        idle();
        return findInWindows(panel, 0);
    }

    public String text() {
        return editText.getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits really (lists load on worker threads), running the main looper, until done or millis pass; says if done. */
    public static boolean waitUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.nanoTime() + millis * 1_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return done.getAsBoolean();
    }

    /** Waits as waitUntil does; fails the test if not done within 15 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", waitUntil(done, 15_000));
    }

    /** Installs another app (a theme, sticker or plugin pack, ...) under this package name. */
    public static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Installs another app whose package holds this asset (stored, as openFd needs). */
    public static void install(String pkg, String asset, byte[] data) throws Exception {
        install(pkg);
        File apk = File.createTempFile(pkg, ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            ZipEntry e = new ZipEntry("assets/" + asset);
            e.setMethod(ZipEntry.STORED);
            e.setSize(data.length);
            CRC32 crc = new CRC32();
            crc.update(data);
            e.setCrc(crc.getValue());
            zip.putNextEntry(e);
            zip.write(data);
            zip.closeEntry();
        }
        AssetManager assets = RuntimeEnvironment.getApplication().getPackageManager().getResourcesForApplication(pkg).getAssets();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
    }

    /** The shown view of this type (and id, unless 0) in any window: the keyboard's popups are windows. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findInWindows(Class<T> type, int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Method views = global.getDeclaredMethod("getWindowViews");
        views.setAccessible(true);
        for (View root : (List<View>) views.invoke(instance)) {
            View found = find(root, type, id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    private static View find(View view, Class<?> type, int id) {
        if (type.isInstance(view) && (id == 0 || view.getId() == id) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view under view with exactly this text. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
