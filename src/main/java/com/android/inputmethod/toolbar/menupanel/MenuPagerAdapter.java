/*
 * Supplies pages to an Android PagerAdapter host, where each entry of mDatas is a MenuPage.
 * instantiateItem inflates a MenuPageView for a page, sets its row count, hands it the page's item
 * list and links the page and the view both ways: mHostView points to the view and the view's tag
 * holds the page. The page object itself is returned as the key. isViewFromObject matches keys
 * through that tag, and destroyItem follows mHostView to remove the view and clear its data.
 */
package com.android.inputmethod.toolbar.menupanel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.res.LayoutRes;

import java.util.ArrayList;

public class MenuPagerAdapter extends PagerAdapter {
    private ArrayList mDatas;
    private Context mContext;
    private int mPageRowNum;
    private LayoutInflater mLayoutInflater;

    public MenuPagerAdapter(Context context, ArrayList datas, int pageRowNum) {
        mDatas = datas;
        mContext = context;
        mPageRowNum = pageRowNum;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object key) {
        // A tag that is missing or not a MenuPage leaves oldPage null, so that view matches no
        // key.
        MenuPage oldPage = null;
        try {
            oldPage = (MenuPage) view.getTag();
        } catch (Exception ex) {
            // Do nothing.
        }
        return ((oldPage != null) && oldPage.equals(key));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MenuPage value = (MenuPage) mDatas.get(position);
        if (value == null) {
            // A null page produces no view and a null key.
            return null;
        } else {
            MenuPageView view = (MenuPageView) mLayoutInflater.inflate(LayoutRes.menu_panel_page, null);
            // The row count is set before any measuring, since onMeasure divides by it.
            view.configGrid(mPageRowNum);
            view.setItemDatas(value.mDatas);
            value.mHostView = view;
            view.setTag(value);
            container.addView(view);
            // The page object is the key that isViewFromObject and destroyItem receive later.
            return mDatas.get(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MenuPage value = null;
        try {
            value = (MenuPage) object;
        } catch (Exception ex) {
            // Do nothing.
        } finally {
            if (value != null) {
                MenuPageView view = (MenuPageView) value.mHostView;
                container.removeView(view);

                // Release the page's item data explicitly.
                view.clearItemDatas();

                // Unlinking lets the page drop its reference to the removed view until the page is
                // instantiated again.
                value.mHostView = null;
            }
        }
    }
}
