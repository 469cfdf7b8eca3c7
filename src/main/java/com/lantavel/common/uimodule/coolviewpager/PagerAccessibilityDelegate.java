/*
 * Exposes a CoolViewPager to accessibility services through the pager's adapter, currentItem and
 * setCurrentItem. It reports the pager's class name and marks the pager scrollable only when there
 * is more than one page. It also advertises and performs one-step forward and backward paging. The
 * range checks that decide whether an action is advertised are repeated when the action runs, so a
 * request only moves the pager when the target page exists in the adapter.
 */
package com.lantavel.common.uimodule.coolviewpager;

import android.os.Bundle;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends android.support.v4.view.AccessibilityDelegateCompat {
    final CoolViewPager pager;

    PagerAccessibilityDelegate(CoolViewPager coolviewpager) {
        pager = coolviewpager;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityevent) {
        super.onInitializeAccessibilityEvent(view, accessibilityevent);
        accessibilityevent.setClassName(CoolViewPager.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setClassName(CoolViewPager.class.getName());
        info.setScrollable(pager.adapter != null && pager.adapter.getCount() > 1);
        // The forward action is offered only while a next page exists: with 5 pages, items 0 to 3
        // qualify and item 4 does not.
        if (pager.adapter != null && pager.currentItem >= 0 && pager.currentItem < pager.adapter.getCount() - 1)
            info.addAction(4096);
        if (pager.adapter != null && pager.currentItem > 0 && pager.currentItem < pager.adapter.getCount())
            info.addAction(8192);
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // If the base class consumes the action, the pager is left alone; paging happens only when
        // it returns false.
        if (super.performAccessibilityAction(view, i, bundle)) {
            return true;
        }
        switch (i) {
            case 4096:
                if (pager.adapter != null && pager.currentItem >= 0 && pager.currentItem < pager.adapter.getCount() - 1) {
                    pager.setCurrentItem(pager.currentItem + 1);
                    return true;
                }
                return false;
            case 8192:
                if (pager.adapter != null && pager.currentItem > 0 && pager.currentItem < pager.adapter.getCount()) {
                    pager.setCurrentItem(pager.currentItem - 1);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
