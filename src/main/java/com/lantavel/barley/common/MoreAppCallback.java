package com.lantavel.barley.common;

import java.util.ArrayList;

import com.lantavel.common.moreappmodule.MoreAppItem;
import com.lantavel.common.moreappmodule.MoreAppListener;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.lantavel.common.util.AppInfo;

/**
 * Listener for the more-apps list. Only item clicks do anything.
 */
class MoreAppCallback implements MoreAppListener {
    final MainActivity outer;

    MoreAppCallback(MainActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public void onAppListLoaded(ArrayList arraylist) {

    }

    @Override
    public void onAppListUpdated(ArrayList arraylist) {
    }

    @Override
    public String getAppId() {
        return AppInfo.getMetaData(outer.getApplicationContext(), "STICKER_APPID", "no_use");
    }

    @Override
    public void onItemClick(MoreAppItem item, ArrayList arraylist) {

        String s = PackageHelper.parsePackage(item.appInfo.link);
        // When no package comes out of the link, the click does nothing.
        if(s != null){
            if(PackageHelper.isInstalled(outer.getApplicationContext(), s)){
                // Marks the item installed before the preview opens, so the list reflects what was
                // just found.
                item.installed = true;

                outer.showKeyboardPreview(s, "emojisticker");
            }else {
                // Not installed, so the store page opens, tagged with this app's package and its
                // source id.
                PackageHelper.openInStore(outer.getApplicationContext(), s, outer.getPackageName(), MainActivity.SOURCE_ID);
            }
        }
    }
}
