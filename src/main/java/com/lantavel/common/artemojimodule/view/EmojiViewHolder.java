/*
 * Holds one RecyclerView row and keeps its text view. The row's wrapper is styled from settings
 * read off the owning EmojiPageAdapter, and the adapter also receives the wrapper's clicks.
 */
package com.lantavel.common.artemojimodule.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lantavel.common.artemojimodule.R;

class EmojiViewHolder extends RecyclerView.ViewHolder
{
  final EmojiPageAdapter adapter;
  TextView               emojiText;

  public EmojiViewHolder(final EmojiPageAdapter pAdapter, final View pHostView)
  {
    super(pHostView);
    this.adapter = pAdapter;
    this.emojiText = (TextView)pHostView.findViewById(R.id.art_emoji_item_text);

    final View anEmojiItemWrapper = pHostView.findViewById(R.id.art_emoji_item_text_wrapper);
    anEmojiItemWrapper.setOnClickListener(pAdapter);
    // A textColor of 0 keeps the color set in the layout.
    if (pAdapter.textColor != 0)
    {
      this.emojiText.setTextColor(pAdapter.textColor);
    }
    if (pAdapter.itemBackground != null)
    {
      // newDrawable gives each row its own drawable instance, so the rows do not share bounds or
      // callbacks.
      anEmojiItemWrapper.setBackgroundDrawable(pAdapter.itemBackground.getConstantState().newDrawable());
    }
  }


}
