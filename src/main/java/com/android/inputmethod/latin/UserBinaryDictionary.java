/*
 * Loads, on each reload, the system user dictionary's words with their stored frequencies. Only
 * words saved for this locale or for no locale are taken.
 */
package com.android.inputmethod.latin;

import android.content.Context;
import android.database.Cursor;
import android.provider.UserDictionary;

import java.util.Map;

/**
 * The words the user added to the system's user dictionary for one locale (and those added for
 * every locale).
 */
public class UserBinaryDictionary extends ExpandableBinaryDictionary {

    private final String mLocale;

    public UserBinaryDictionary(final Context context, final String locale,
            final boolean alsoUpdateMainDictionary) {
        super(context, UserDictionary.Words.CONTENT_URI);
        mLocale = locale;
    }

    @Override
    protected void loadWords(final Map<String, Integer> words) {
        final Cursor cursor = mContext.getContentResolver().query(UserDictionary.Words.CONTENT_URI,
                new String[] { UserDictionary.Words.WORD, UserDictionary.Words.FREQUENCY },
                UserDictionary.Words.LOCALE + "=? OR " + UserDictionary.Words.LOCALE + " IS NULL",
                new String[] { mLocale }, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                // A word present in both sets of rows keeps the frequency of whichever row the
                // cursor returns last, since put overwrites.
                words.put(cursor.getString(0), cursor.getInt(1));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
    }
}
