/*
 * Fills the base dictionary, on each reload, with every whitespace-separated word of every
 * contact's display name, all at one fixed frequency.
 */
package com.android.inputmethod.latin;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.Locale;
import java.util.Map;

/**
 * The words of the contacts' names.
 */
public class ContactsBinaryDictionary extends ExpandableBinaryDictionary {

    /**
     * Every contact word gets this score, so contact words tie among themselves when suggestions
     * are sorted.
     */
    private static final int NAME_FREQUENCY = 40;

    public ContactsBinaryDictionary(final Context context, final Locale locale) {
        super(context, ContactsContract.Contacts.CONTENT_URI);
    }

    @Override
    protected void loadWords(final Map<String, Integer> words) {
        final Cursor cursor = mContext.getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI,
                new String[] { ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                final String name = cursor.getString(0);
                // "Mary Ann Lee" gives three words. A leading space yields an empty first piece,
                // which the check below drops. A null name adds nothing.
                for (String word : name == null ? new String[0] : name.split("\\s+")) {
                    if (!word.isEmpty()) {
                        // A word found in several names is stored once, with the same value.
                        words.put(word, NAME_FREQUENCY);
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }
}
