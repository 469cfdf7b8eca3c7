/*
 * Serves the more-apps list for ThemeActivity. It supplies the app id read under the STICKER_APPID
 * metadata key and handles item clicks, while load and prepare events are ignored.
 */
package com.lantavel.barley.common;

import java.util.ArrayList;

import com.lantavel.common.moreappmodule.MoreAppItem;
import com.lantavel.common.moreappmodule.DataListener;
import com.lantavel.common.remotemodule.core.drawable.PackageHelper;
import com.lantavel.common.util.AppInfo;

class MoreAppCallback implements DataListener {
    final ThemeActivity outer;

    MoreAppCallback(ThemeActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public void onItemsLoaded(ArrayList arraylist) {

    }

    @Override
    public void prepareItems(ArrayList arraylist) {
    }

    @Override
    public String getAppId() {
        return AppInfo.getMetaData(outer.getApplicationContext(), "STICKER_APPID", "no_use");
    }

    @Override
    public void handleItemClick(MoreAppItem item, ArrayList arraylist) {

        String s = PackageHelper.parsePackage(item.appInfo.clickUrl);
        // Click URLs from which no package can be parsed are ignored. An installed app is flagged
        // on the item and previewed on the keyboard; otherwise its store page opens with
        // ThemeActivity.SOURCE_ID as the source.
        if(s != null){
            if(PackageHelper.isInstalled(outer.getApplicationContext(), s)){
                item.installed = true;

                outer.showKeyboardPreview(s, "emojisticker");
            }else {
                PackageHelper.openInStore(outer.getApplicationContext(), s, outer.getPackageName(), ThemeActivity.SOURCE_ID);
            }
        }
    }
}
