/*
 * Runs the emoji keyboard against the style EmojiManager holds. startEmojiPalettes needs the views
 * found in onFinishInflate; it rebuilds the tabs, loads the recents and selects a category.
 * setCurrentCategory fills EmojiAdapter with two parallel lists: emoji keys and the emojis they
 * stand for. A grid tap commits the emoji through mLatinIME and moves its key to the front of the
 * recents, which are written back at once. setLatinIME must therefore have run before any tap.
 * stopEmojiPalettes saves the shown category for the next start.
 */
package com.android.inputmethod.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.b.EmojiManager;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.Settings;
import com.lantavel.barley.common.KeyFeedback;
import com.privirix.theme.whiteblue.R;

import java.util.ArrayList;

/**
 * The emoji keyboard: a row of category tabs, the emojis of the shown category (from the emoji
 * style EmojiManager holds) and a bottom row (alphabet, art emoji, space, kaomoji, delete).
 * Tapping an emoji commits it to the editor and puts it first in the recents (category 0), kept
 * in the preferences as emoji keys ("people_3").
 */
public class EmojiPalettesView extends LinearLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private static final int RECENTS_CATEGORY_ID = 0;
    /**
     * Once 24 recents are kept, each new key pushes the oldest off the end.
     */
    private static final int MAX_RECENT_COUNT = 24;

    private final SharedPreferences mPrefs;
    private LatinIME mLatinIME;
    private LinearLayout mTabHost;
    private GridView mEmojiGrid;
    private TextView mSpaceKey;
    private CharSequence mSpaceLabel;
    private final EmojiAdapter mAdapter = new EmojiAdapter();
    /**
     * Keys are kept rather than emojis, so each start resolves them against the current style and
     * drops those it cannot.
     */
    private final ArrayList<String> mRecentKeys = new ArrayList<String>();
    private int mCurrentCategoryId;

    public EmojiPalettesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTabHost = (LinearLayout) findViewById(R.id.emoji_category_tabhost);
        mEmojiGrid = (GridView) findViewById(R.id.emoji_keyboard_pager);
        mEmojiGrid.setAdapter(mAdapter);
        mEmojiGrid.setOnItemClickListener(this);
        mSpaceKey = (TextView) findViewById(R.id.emoji_keyboard_space);
        // The original label is kept for setNoPubnativeSuggest to restore.
        mSpaceLabel = mSpaceKey.getText();
        mSpaceKey.setOnClickListener(this);
        findViewById(R.id.emoji_keyboard_alphabet).setOnClickListener(this);
        findViewById(R.id.emoji_keyboard_delete).setOnClickListener(this);
        findViewById(R.id.emoji_keyboard_artemoji).setOnClickListener(this);
        findViewById(R.id.emoji_keyboard_yantext).setOnClickListener(this);
    }

    public void setLatinIME(final LatinIME latinIme) {
        mLatinIME = latinIme;
    }

    /** Builds the tabs of the current emoji style and shows the category last shown. */
    public void startEmojiPalettes() {
        final EmojiManager manager = EmojiManager.getInstance();
        mTabHost.removeAllViews();
        final int count = manager.getCategoryCount();
        for (int id = 0; id < count; id++) {
            final ImageView tab = new ImageView(getContext());
            tab.setImageDrawable(manager.getCategoryIcon(id));
            tab.setContentDescription(manager.getCategoryName(id));
            // The Integer tag marks the view as a tab for onClick and carries its category id.
            tab.setTag(id);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 splits the row evenly among the tabs.
            mTabHost.addView(tab, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Recents are loaded before a category is set, so category 0 can show them.
        loadRecentKeys();
        int categoryId = Settings.readLastShownEmojiCategoryId(mPrefs, 1);
        // A saved id past this style's count, such as 9 with 8 categories, falls back to recents.
        if (categoryId >= count) {
            categoryId = RECENTS_CATEGORY_ID;
        }
        setCurrentCategory(categoryId);
    }

    public void stopEmojiPalettes() {
        // The next start reopens this category.
        Settings.writeLastShownEmojiCategoryId(mPrefs, mCurrentCategoryId);
    }

    private void setCurrentCategory(final int categoryId) {
        mCurrentCategoryId = categoryId;
        for (int i = 0; i < mTabHost.getChildCount(); i++) {
            // Tabs were added in id order, so a child's index equals its category id.
            mTabHost.getChildAt(i).setSelected(i == categoryId);
        }
        final EmojiManager manager = EmojiManager.getInstance();
        final ArrayList<String> keys = new ArrayList<String>();
        final ArrayList<String> emojis = new ArrayList<String>();
        // With no recents, category 0 shows the style's own emojis for that id instead.
        if (categoryId == RECENTS_CATEGORY_ID && !mRecentKeys.isEmpty()) {
            for (String key : mRecentKeys) {
                keys.add(key);
                emojis.add(getEmojiOfKey(key));
            }
        } else {
            final String[] all = manager.getEmojis(categoryId);
            // A null array gives an empty grid.
            for (int i = 0; all != null && i < all.length; i++) {
                keys.add(manager.getEmojiKey(categoryId, i));
                emojis.add(all[i]);
            }
        }
        mAdapter.set(keys, emojis);
        // Emoticon categories get 3 columns, all others 6.
        mEmojiGrid.setNumColumns(manager.isEmoticonCategory(categoryId) ? 3 : 6);
    }

    /** The emoji an emoji key ("nature_2") stands for, null when the style has no such emoji. */
    private static String getEmojiOfKey(final String key) {
        final EmojiManager manager = EmojiManager.getInstance();
        try {
            final int categoryId = manager.getCategoryIndex(key);
            // For "nature_2", getCategoryIndex gives the category and the text after the last '_'
            // gives 2, so the third emoji is returned. A missing or bad number, an index out of
            // range or a null array throws a RuntimeException and gives null.
            final int index = Integer.parseInt(key.substring(key.lastIndexOf('_') + 1));
            return manager.getEmojis(categoryId)[index];
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void loadRecentKeys() {
        mRecentKeys.clear();
        // Recents are stored as comma-joined keys; empty pieces and keys this style cannot resolve
        // are skipped.
        for (String key : Settings.readEmojiRecentKeys(mPrefs).split(",")) {
            if (!TextUtils.isEmpty(key) && getEmojiOfKey(key) != null) {
                mRecentKeys.add(key);
            }
        }
    }

    private void addRecentKey(final String key) {
        // Removing first moves a repeat to the front instead of listing it twice: [a, b, c] with b
        // tapped becomes [b, a, c].
        mRecentKeys.remove(key);
        mRecentKeys.add(0, key);
        while (mRecentKeys.size() > MAX_RECENT_COUNT) {
            mRecentKeys.remove(mRecentKeys.size() - 1);
        }
        // Written on every tap, so a crash loses no recents.
        Settings.writeEmojiRecentKeys(mPrefs, TextUtils.join(",", mRecentKeys));
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // position indexes both lists, which set replaces together.
        final String emoji = mAdapter.mEmojis.get(position);
        KeyFeedback.getInstance(getContext().getApplicationContext()).onKeyPressed(0, view);
        // A cursor position of 1 leaves the cursor after the committed emoji.
        mLatinIME.getCurrentInputConnection().commitText(emoji, 1);
        // Only the stored list changes; the grid keeps its order until the category is set again.
        addRecentKey(mAdapter.mKeys.get(position));
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        // key feedback as the keyboard gives it: 32 space, -5 delete, 0 any other key
        KeyFeedback.getInstance(getContext().getApplicationContext()).onKeyPressed(id == R.id.emoji_keyboard_space ? 32
                : id == R.id.emoji_keyboard_delete ? -5 : 0, v);
        // Tabs are checked first by their Integer tag; other views go by id.
        if (v.getTag() instanceof Integer) {
            setCurrentCategory((Integer) v.getTag());
        } else if (id == R.id.emoji_keyboard_alphabet) {
            KeyboardSwitcher.getInstance().setAlphabetKeyboard();
        } else if (id == R.id.emoji_keyboard_space) {
            mLatinIME.getCurrentInputConnection().commitText(" ", 1);
        } else if (id == R.id.emoji_keyboard_delete) {
            // A down and up delete key event lets the editor delete as it would for a hardware
            // key.
            mLatinIME.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
        } else if (id == R.id.emoji_keyboard_artemoji) {
            KeyboardSwitcher.getInstance().getInputView().openArtEmojiPanel();
        } else if (id == R.id.emoji_keyboard_yantext) {
            KeyboardSwitcher.getInstance().getInputView().openYanTextPanel();
        }
    }

    /** The space key shows its own label and types a space again (no ad text link). */
    public void setNoPubnativeSuggest() {
        mSpaceKey.setText(mSpaceLabel);
        // With this view as the listener again, onClick handles the key as a space.
        mSpaceKey.setOnClickListener(this);
    }

    /** Opening the ad timed out: the space key goes back to being a space key. */
    public void openNoadsSuggest(final Context context) {
        setNoPubnativeSuggest();
    }

    private static final class EmojiAdapter extends BaseAdapter {
        ArrayList<String> mKeys = new ArrayList<String>();
        ArrayList<String> mEmojis = new ArrayList<String>();

        void set(final ArrayList<String> keys, final ArrayList<String> emojis) {
            // Both lists are swapped together to keep their indices aligned with the grid
            // positions.
            mKeys = keys;
            mEmojis = emojis;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mEmojis.size();
        }

        @Override
        public Object getItem(final int position) {
            return mEmojis.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // A recycled view is reused, so every property is set again below.
            final TextView view = convertView != null ? (TextView) convertView
                    : new TextView(parent.getContext());
            final String emoji = mEmojis.get(position);
            final Drawable drawable = EmojiManager.getInstance().getEmojiDrawable(emoji);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(22);
            // With a drawable, the text is cleared and the drawable is drawn above it; without
            // one, the emoji is drawn as text. The content description is the emoji either way.
            view.setText(drawable == null ? emoji : null);
            view.setContentDescription(emoji);
            view.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            return view;
        }
    }
}
