package com.lantavel.common.funcmodule;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A plain activity with an editor, and an input service whose connection is that editor's: the
 * host for panels shown without the keyboard service.
 */
public class TestEditor extends InputMethodService {
    public Activity activity;
    public EditText editText;
    public LinearLayout root;
    private InputConnection connection;

    public static TestEditor open() {
        TestEditor editor = new TestEditor();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        editor.activity = controller.get();
        editor.root = new LinearLayout(editor.activity);
        editor.root.setOrientation(LinearLayout.VERTICAL);
        editor.editText = new EditText(editor.activity);
        editor.root.addView(editor.editText);
        editor.activity.setContentView(editor.root);
        editor.editText.requestFocus();
        // Key events from the input service reach only a focused window.
        controller.visible().windowFocusChanged(true);
        editor.connection = editor.editText.onCreateInputConnection(new EditorInfo());
        return editor;
    }

    /** Adds a panel under the editor, with a keyboard's size. */
    public <T extends View> T show(T panel) {
        root.addView(panel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
        return panel;
    }

    @Override
    public InputConnection getCurrentInputConnection() {
        return connection;
    }

    public String text() {
        return editText.getText().toString();
    }
}
