/*
 * Adapter for one page's emoji grid. It holds the page's items and package key and shows each
 * item's text. On a tap, it sends that text to the EmojiSelectListener and logs an emoji click
 * that uses the key as the package.
 */
package com.lantavel.common.artemojimodule.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantavel.common.artemojimodule.R;
import com.lantavel.common.artemojimodule.data.ArtEmojiItem;
import com.lantavel.common.artemojimodule.util.EmojiClickTracker;

import java.util.ArrayList;

public class EmojiPageAdapter extends RecyclerView.Adapter<EmojiViewHolder> implements View.OnClickListener {

	private Context context = null;
	private LayoutInflater inflater = null;
	private EmojiSelectListener itemClickListener;
	private String packageName = null;
	private ArrayList items = null;
	
	Drawable itemBackground;
	int textColor;
	
	public EmojiPageAdapter(Context context) {
		this.context = context.getApplicationContext();
		inflater = LayoutInflater.from(context);
		packageName = null;
		items = null;
	}
	
	/**
	 * Null items give an empty grid, and the whole list is redrawn.
	 */
	public void setItems(ArrayList items, String key) {
		this.items = items;
		packageName = key;
		notifyDataSetChanged();
	}
	
	public void setItemListener(EmojiSelectListener listener) {
		itemClickListener = listener;
	}

	public void setItemBackground(Drawable drawable) {
		this.itemBackground = drawable;
	}

	public void setItemTextColor(int color) {
		this.textColor = color;
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(EmojiViewHolder holder, int position) {
		bindItemHolder(holder, position);
	}

	public EmojiViewHolder createItemHolder(ViewGroup parent, int viewType) {
		// The view is inflated without a parent, so the inflater does not apply the item layout's
		// root layout params.
		final View view = inflater.inflate(R.layout.art_emoji_page_item, null);
		EmojiViewHolder holder = new EmojiViewHolder(this, view);
		
		return holder;
	}
	
	public void bindItemHolder(EmojiViewHolder holder, int position) {
		if (holder != null && items != null && position >= 0 && position < items.size()) {
			// Items are a raw list cast to ArtEmojiItem; positions outside the list are ignored.
			ArtEmojiItem item = (ArtEmojiItem) items.get(position);
			if (holder.emojiText != null) {
				holder.emojiText.setText(item.emojiText);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		TextView view = null;
		try {
			view = (TextView)v.findViewById(R.id.art_emoji_item_text);
		} catch (Exception e) {
		}
		// The callback gets the emoji string as it is displayed in the tapped item; the tracked
		// package is the key from setItems, and no destination package is sent.
		itemClickListener.onEmojiSelected(view.getText().toString());
		EmojiClickTracker.trackEmojiClick(context, packageName, null);
	}
	
}
