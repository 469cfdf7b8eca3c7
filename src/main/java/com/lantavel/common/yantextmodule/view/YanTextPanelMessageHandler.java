/*
 * Applies messages from the panel's Handler to the panel's shared state. Message 10001 appends a
 * delivered item and refreshes the adapter and indicator, and 10002 jumps to the second page
 * without animation and cancels the panel's request. Message 10000 is consumed with no effect. Any
 * exception is printed, and the message is then reported as unhandled.
 */
package com.lantavel.common.yantextmodule.view;

import android.os.Handler;
import android.os.Message;

import com.lantavel.common.yantextmodule.data.YanTextItem;

class YanTextPanelMessageHandler implements Handler.Callback {
    final YanTextPanel panel;

    YanTextPanelMessageHandler (YanTextPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean handleMessage (Message msg) {
        try {
            switch (msg.what) {
                case 10000 :
                    return true;
                case 10001 :
                    YanTextItem textItem = (YanTextItem) msg.obj;
                    this.panel.items.add(textItem);
                    // Every item, even null, goes into items. Only items whose group name starts
                    // with a dot are also added to pendingItems.
                    if (!(textItem == null || textItem.group == null || textItem.group.name == null || (!textItem.group.name.startsWith("."))))
                        this.panel.pendingItems.add(textItem);
                    if (this.panel.pagerAdapter != null)
                        this.panel.pagerAdapter.notifyDataSetChanged();
                    // The indicator is not null-checked, so a null indicator throws here and is
                    // caught below, returning false after the item was already added.
                    this.panel.indicator.notifyDataSetChanged();
                    return true;
                case 10002 :
                    // Needs at least two items so that page index 1 exists.
                    if (this.panel.items.size() > 1)
                        this.panel.viewPager.setCurrentItem(1, false);
                    this.panel.cancelRequest();
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
