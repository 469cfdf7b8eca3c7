/*
 * Handler callback for a SuggestPoster: message code 100 advances it through scrollToNext and is
 * consumed; any other code returns false, so the Handler's own handleMessage runs.
 */
package com.lantavel.common.remotemodule.ui.themestyle;

import android.os.Handler;
import android.os.Message;

class PosterMessageHandler implements Handler.Callback {
    final SuggestPoster poster;

    PosterMessageHandler(SuggestPoster sp) {
        poster = sp;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.what) {
            case 100:
                poster.scrollToNext();
                result = true;
                break;
        }
        return result;
    }
}
