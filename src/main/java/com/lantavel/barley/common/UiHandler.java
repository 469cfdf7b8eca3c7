/*
 * Runs ThemeActivity's deferred work by message code from 100 to 106: loading the theme ads and
 * local native ads, initialising and ending the splash screen, loading sound data and calling
 * zeroPopup. Codes 102 to 104 form the splash sequence, in which 102 schedules either an immediate
 * end or a timeout.
 */
package com.lantavel.barley.common;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {
    final ThemeActivity outer;

    public UiHandler(ThemeActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what){
            // load theme ads
            case 100:{
                if(outer.mThemeAds != null){
                    outer.mThemeAds.loadAd();
                }
            }
            break;

            // load local native ads
            case 101:{
                if(outer.mLocalNativeAds != null){
                    outer.mLocalNativeAds.loadAd();
                }
            }
            break;
            // init, then end the splash now or after a timeout
            case 102:{
                outer.init();

                if(outer.mSplashFragment != null){
                    if(outer.mSplashFragment.needAds){
                        // When the splash needs ads it gets 3000 + 4000 = 7000 ms before code 103
                        // is handled.
                        outer.mUIHandler.sendEmptyMessageDelayed(103, 3000 + 4000);
                    }else {
                        outer.mUIHandler.sendEmptyMessage(104);
                    }
                }
            }
            break;

            // splash timeout
            case 103:{
                // A splash whose ad has loaded is not removed at this point.
                if(outer.mSplashFragment != null && !outer.mSplashFragment.isAdsLoaded()){
                    outer.removeSplashFragment();
                }
            }
            break;

            // splash end
            case 104:{
                if(outer.mSplashFragment != null){
                    outer.removeSplashFragment();
                }
            }
            break;

            case 105:{
                outer.loadSoundData();
            }
            break;

            case 106:{
                outer.zeroPopup();
            }
            break;

            // Unknown codes are ignored.
            default:break;
        }
    }
}
