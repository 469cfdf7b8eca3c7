/*
 * Handler callback that routes two message codes to the fragment and returns false for any other
 * code, letting the Handler fall back to its own handleMessage.
 */
package com.sms.common.fontpickermodule;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * A {@link android.os.Handler.Callback} that handles various messages in our fragment.
 */
class FontPickerHandler implements Handler.Callback {
    final FontPickerFragment fragment;

    FontPickerHandler(FontPickerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                fragment.loadFonts();
                // Runs after loadFonts so the grid is rebuilt from the freshly loaded list.
                fragment.updateFontGrid();
                return true;

            case 301:
                if(msg.obj !=null && msg.obj instanceof String){
                    String fontKey = (String)(msg.obj);
                    // Only a non-empty string in msg.obj triggers the three folder scans; anything
                    // else is consumed and ignored.
                    if(!TextUtils.isEmpty(fontKey)){
                        // look in the root, "font" and "fonts" asset folders
                        fragment.loadFontsFromDir(fontKey, "");
                        fragment.loadFontsFromDir(fontKey, "font");
                        fragment.loadFontsFromDir(fontKey, "fonts");
                    }
                }
                return true;
        }
        return false;
    }
}
