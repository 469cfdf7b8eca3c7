/*
 * Backs ThemeActivity's view pager with the activity's mPageItemList. Count and titles come from
 * that list, each page is its PageItem's prebuilt view, and instantiating a page calls the init
 * method whose pager title matches the page title. A null list behaves as an empty pager.
 */
package com.lantavel.barley.common;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PageAdapter extends PagerAdapter {
    final ThemeActivity outer;

    public PageAdapter(ThemeActivity parent) {
        super();
        outer = parent;
    }

    @Override
    public int getCount() {
        int count;
        if(outer.mPageItemList == null){
            count = 0;
        }else {
            count = outer.mPageItemList.size();
        }

        return  count;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int position, Object obj) {
        // obj is the view returned by instantiateItem, so it is removed directly from the
        // container.
        viewgroup.removeView((View)obj);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence charSequence = "";
        if(outer.mPageItemList != null){
            charSequence = ((PageItem)outer.mPageItemList.get(position)).title;
        }
        return charSequence;
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int position) {
        Object item = null;
        // A missing list or an out-of-range position adds nothing and returns null.
        if((outer.mPageItemList != null) && (position >= 0) && (position < outer.mPageItemList.size())){
            PageItem pageItem = (PageItem)outer.mPageItemList.get(position);
            viewgroup.addView(pageItem.view);

            // the fragment of a page is created lazily when the page is first shown
            String title = pageItem.title;
            // Page titles must be non-null here. The first equal title wins, and this dispatch
            // runs every time the page is instantiated, not only the first.
            if(title.equals(outer.mEmojiPagerTitle)){
                outer.initEmojiPluginFragment();
            }else if(title.equals(outer.mOnlinePagerTitle)){
                outer.initOnlineFragment();
            }else if(title.equals(outer.mLocalPagerTitle)){
                outer.initLocalFragment();
            }else if(title.equals(outer.mStickerPagerTitle)){
                outer.initEmojiStickerFragment();
            }else if(title.equals(outer.mFontPagerTitle)){
                outer.initFontFragment();
            }else if(title.equals(outer.mSoundPagerTitle)){
                outer.initSoundFragment();
            }else if(title.equals(outer.mWallpaperPagerTitle)){
                outer.initWallpaperFragment();
            }


            item = pageItem.view;
        }


        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // A page's key object is its own view, so matching reduces to equals on the view.
        return view.equals(obj);
    }
}
