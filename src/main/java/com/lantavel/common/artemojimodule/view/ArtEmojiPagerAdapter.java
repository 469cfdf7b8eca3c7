/*
 * Feeds a pager one page per entry of the panel's items list, taking all of its state from the
 * shared ArtEmojiPanel instead of keeping its own. createView inflates an empty page. bindView
 * then gives that page the panel's three tab drawables, the panel itself as listener, and the data
 * at that position. destroyView clears the page's content. getCount and getPageTitle read the same
 * list, so the panel's items must be in place before the pager queries this adapter.
 */
package com.lantavel.common.artemojimodule.view;

import android.view.View;

import com.lantavel.common.artemojimodule.R;
import com.lantavel.common.artemojimodule.data.ArtEmojiPageData;
import com.lantavel.common.uimodule.coolviewpager.CoolPagerAdapter;

public class ArtEmojiPagerAdapter extends CoolPagerAdapter
{
  final ArtEmojiPanel panel;

  public ArtEmojiPagerAdapter(final ArtEmojiPanel pArtEmojiPanel)
  {
    this.panel = pArtEmojiPanel;
  }

  @Override
  protected void bindView(final View pHostView, final int pPosition)
  {
    final ArtEmojiPageData aPageData = this.panel.items.get(pPosition);
    final ArtEmojiPage anEmojiPage = (ArtEmojiPage)pHostView;
    if ((this.panel.items != null) &&
        (anEmojiPage != null) &&
        (aPageData != null) &&
        (pPosition >= 0) &&
        (pPosition < this.panel.items.size()))
    {
      anEmojiPage.setDrawables(this.panel.normalTabDrawable,
          this.panel.selectedTabDrawable,
          this.panel.disabledTabDrawable);
      anEmojiPage.setListener(this.panel);
      anEmojiPage.setData(aPageData);
    }
  }

  @Override
  protected View createView()
  {
    // Because the root is null, the inflater creates no LayoutParams from the page layout's own
    // root layout attributes.
    return this.panel.inflater.inflate(R.layout.art_emoji_page, null);
  }

  @Override
  protected void destroyView(final View pHostView, final int pPosition)
  {
    final ArtEmojiPage anEmojiPage = (ArtEmojiPage)pHostView;
    if (anEmojiPage != null)
    {
      anEmojiPage.clearContent();
    }
  }

  @Override
  public int getCount()
  {
    // A null list reports zero pages, so the pager shows nothing.
    return this.panel.items == null? 0 : this.panel.items.size();
  }

  @Override
  public CharSequence getPageTitle(final int pPosition)
  {
    String anEmojiName = null;
    if ((this.panel.items != null) &&
        (pPosition >= 0) &&
        (pPosition < this.panel.items.size()))
    {
      final ArtEmojiPageData aPageData = this.panel.items.get(pPosition);
      if (aPageData != null)
      {
        // The package title takes priority over the poster title. If neither is set, or the
        // position is out of range, the title is null.
        if (aPageData.emojiPackage != null)
        {
          anEmojiName = aPageData.emojiPackage.title;
        }
        else if (aPageData.posterAds != null)
        {
          anEmojiName = aPageData.posterAds.title;
        }
      }
    }
    return anEmojiName;
  }

  @Override
  public boolean isViewFromObject(final View pHostView, final Object pObject)
  {
    return pHostView == pObject;
  }
}
