package com.android.inputmethod.b;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * One emoji style's data: its categories (id, name, icon) and their emojis, with the drawables
 * the style draws them with. The own app's resources serve the built-in styles; an emoji
 * plugin's package serves its own (emojiResources).
 */
public abstract class EmojiProvider {

    protected final Context context;
    protected final Resources resources;
    protected Resources emojiResources;
    protected final String styleName;
    protected final String packageName;

    protected EmojiProvider(Context context, String style) {
        this.context = context;
        this.resources = context.getResources();
        this.styleName = style;
        this.packageName = context.getPackageName();
    }

    /** The drawable resName of package pkg in res; null when there is none. */
    protected Drawable loadDrawable(Resources res, String resName, String pkg) {
        int id = res.getIdentifier(resName, "drawable", pkg);
        return id == 0 ? null : res.getDrawable(id);
    }

    public abstract void loadEmojis();

    public abstract void clearEmojis();

    public abstract boolean isEmoticonCategory(int categoryId);

    public abstract boolean isPeopleCategory(int categoryId);

    public abstract String getStyleName();

    public abstract String getEmojiKey(int categoryId, int index);

    public abstract int getCategoryIndex(String key);

    public abstract Drawable getCategoryIcon(int categoryId);

    public abstract String getCategoryName(int categoryId);

    public abstract int getCategoryCount();

    public abstract int getEmojiCount(int categoryId);

    public abstract String[] getEmojis(int categoryId);

    public abstract Drawable getEmojiDrawable(String emoji);
}
