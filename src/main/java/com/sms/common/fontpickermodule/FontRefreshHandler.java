/*
 * Handler callback that calls fragment.refreshPage for one message code and returns false for
 * every other code, so the Handler's own handleMessage then runs.
 */
package com.sms.common.fontpickermodule;

import android.os.Handler;
import android.os.Message;

/**
 * A {@link android.os.Handler.Callback} that handles various messages in our fragment.
 */
class FontRefreshHandler implements Handler.Callback {
    final FontPickerFragment fragment;

    FontRefreshHandler(FontPickerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = true;
        switch (msg.what) {
            case 201:
                fragment.refreshPage();
                break;
            default:
                ret= false;
                break;
        }
        return ret;
    }
}
