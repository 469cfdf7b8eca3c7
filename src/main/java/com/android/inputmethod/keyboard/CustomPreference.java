/*
 * A preference row that puts a check image in its emoji preview slot when the saved emoji style
 * matches the key given through setKey, and clears that slot otherwise. The view from onCreateView
 * is kept so that check runs right after the row is built.
 */
package com.android.inputmethod.keyboard;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.keyboard.resources.DrawableResources;
import com.app.res.ResourceIds;

public class CustomPreference extends Preference {

    /**
     * Null until onCreateView runs, so getView returns null before the row exists.
     */
    private View mView = null;

    private String mKey;

    public CustomPreference(Context context) {
        super(context);
        mKey = "";
    }

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mKey = "";
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mKey = "";
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        mView = super.onCreateView(parent);
        setSelectEmojiPlugin();
        return mView;
    }
    
    private boolean isSelected() {
        String val = getPreferenceManager().getSharedPreferences().getString(
                "pref_key_emoji_style", "kitkat");
        // Case-insensitive match against the saved style, which falls back to "kitkat" when unset;
        // while mKey is still "", no check shows.
        return val.equalsIgnoreCase(mKey);
    }

    private void setSelectEmojiPlugin() {
        if (mView != null) {
            ImageView imageView = (ImageView) mView.findViewById(ResourceIds.emoji_preview_id);
            if (imageView != null) {
                if (isSelected())
                    imageView.setImageResource(DrawableResources.theme_setting_selected);
                else
                    imageView.setImageDrawable(null);
            }
        }
    }

    // Keeps the key locally only; the base preference's key is left unset.
    @Override
    public void setKey(String key) {
        // An already created view is not refreshed here; the new key takes effect on the next
        // onCreateView.
        mKey = key;
    }
    
    public View getView() {
        return mView;
    }

}
