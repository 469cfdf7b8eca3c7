/*
 * Turns a keyboard key into the text spoken for it by accessibility services. getKeyDescription
 * dispatches on the key code: the symbol-switch, shift and enter keys get descriptions that depend
 * on the current keyboard's element ID or IME action, and smiley labels come from a label table.
 * Every other key goes through getCharacterDescription, which checks a code table, then the
 * character itself, then the label. The single shared instance is created eagerly, but its two
 * lookup tables stay empty until initialize() has been called, so earlier calls fall back to
 * characters, labels or the unknown-key string.
 */
package com.android.inputmethod.accessibility;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.inputmethod.EditorInfo;

import com.android.inputmethod.keyboard.Key;
import com.android.inputmethod.keyboard.Keyboard;
import com.android.inputmethod.latin.utils.CollectionUtils;
import com.privirix.theme.whiteblue.R;

import java.util.HashMap;

public final class SpokenKeyDescriber {

    private static final String logTag = SpokenKeyDescriber.class.getSimpleName();

    private static final int dotDescription = R.string.spoken_description_dot;

    private final HashMap smileyDescriptions = CollectionUtils.newHashMap();
    private final SparseIntArray keyCodeDescriptions = new SparseIntArray();
    /**
     * Created at class load, but the private constructor does nothing, so the tables are filled
     * only by initialize().
     */
    private static SpokenKeyDescriber sInstance = new SpokenKeyDescriber();

    private SpokenKeyDescriber() {
    }

    /**
     * Fills the tables of the shared instance; calling it again just overwrites the same keys with
     * the same strings.
     */
    public static void initialize() {
        sInstance.populateDescriptions();
    }

    public static SpokenKeyDescriber getInstance() { return sInstance; }

    private void populateDescriptions() {
        // Labels are trimmed before this lookup, so any key whose trimmed label is exactly ":-)"
        // matches.
        smileyDescriptions.put(":-)", R.string.spoken_description_smiley);
        // Key codes mapped to their spoken descriptions
        keyCodeDescriptions.put(32, R.string.spoken_description_space);
        // Space (32) is a defined non-control character, so without its entry it would be read as
        // the raw character; tab (9) is an ISO control character and would otherwise fall through
        // to the label or the unknown string.
        keyCodeDescriptions.put(-5, R.string.spoken_description_delete);
        keyCodeDescriptions.put(10, R.string.spoken_description_return);
        keyCodeDescriptions.put(-6, R.string.spoken_description_settings);
        keyCodeDescriptions.put(-1, R.string.spoken_description_shift);
        keyCodeDescriptions.put(-7, R.string.spoken_description_mic);
        keyCodeDescriptions.put(-3,
                R.string.spoken_description_to_symbol);
        keyCodeDescriptions.put(9, R.string.spoken_description_tab);
        keyCodeDescriptions.put(-10, R.string.spoken_description_language_switch);
        keyCodeDescriptions.put(-8, R.string.spoken_description_action_next);
        keyCodeDescriptions.put(-9,
                R.string.spoken_description_action_previous);
    }

    /**
     * The result is null only for code -13, which skips the character lookup; every other branch
     * ends in a resource string, the label or the character.
     */
    public String getKeyDescription(Context context, Keyboard keyboard, Key key,
                                    boolean avoidRecursiveDotReading) {
        final int code = key.getCode();
        String description = null;
        // Alphabet/symbol switch key
        if (code == -3) {
            // A null here (unknown element ID) falls through to the else branch below, where -3 is
            // found in keyCodeDescriptions and spoken with the generic to-symbol string.
            description = getElementDescription(context, keyboard);
            if (description != null) {
                return description;
            }
        }
        if (code == -1) {
            description = getShiftDescription(context, keyboard);
        } else if (code == 10) {
            description = getEnterKeyDescription(context, keyboard, key);
        } else {
            if (!TextUtils.isEmpty(key.getLabel())) {
                final String labelText = key.getLabel().trim();
                // A label match returns before the code is examined, so such a key is never
                // described by its code.
                if (smileyDescriptions.containsKey(labelText)) {
                    return context.getString((Integer) smileyDescriptions.get(labelText));
                }
            }
            if (key.getCode() != -13) {
                description = getCharacterDescription(context, keyboard, key,
                        avoidRecursiveDotReading);
            }
        }
        return description;
    }

    private String getElementDescription(Context context, Keyboard keyboard) {
        // Element IDs 0–4 and 7 share the to-symbol string, 5 and 6 the to-alpha string, and 8 the
        // to-numeric one; any other ID is logged and returns null so the caller can fall back.
        int elementId = keyboard.mId.mElementId;
        final int stringId;
        switch (elementId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                stringId = R.string.spoken_description_to_symbol;
                break;
            case 5:
            case 6:
                stringId = R.string.spoken_description_to_alpha;
                break;
            case 7:
                stringId = R.string.spoken_description_to_symbol;
                break;
            case 8:
                stringId = R.string.spoken_description_to_numeric;
                break;
            default:
                Log.e(logTag, "Missing description for keyboard element ID:" + elementId);
                return null;
        }
        return context.getString(stringId);
    }

    private String getShiftDescription(Context context, Keyboard keyboard) {
        final int stringId;
        // IDs 1, 2 and 6 read as shifted, 3 and 4 as caps lock, and every other ID, unknown ones
        // included, as plain shift, so this never returns null.
        switch (keyboard.mId.mElementId) {
            case 1:
            case 2:
            case 6:
                stringId = R.string.spoken_description_shift_shifted;
                break;
            case 3:
            case 4:
                stringId = R.string.spoken_description_caps_lock;
                break;
            default:
                stringId = R.string.spoken_description_shift;
                break;
        }
        return context.getString(stringId);
    }

    private String getEnterKeyDescription(Context context, Keyboard keyboard, Key key) {
        // Read even when the key has a label, but only used when the label is empty.
        final int imeAction = keyboard.mId.imeAction();
        final String description;
        // A non-empty label, trimmed, takes precedence over the IME action; e.g. a label "Go " is
        // spoken as "Go".
        if (!TextUtils.isEmpty(key.getLabel())) {
            description = key.getLabel().trim();
        } else {
            final int stringId;
            switch (imeAction) {
                case EditorInfo.IME_ACTION_GO:
                    stringId = R.string.label_go_key;
                    break;
                case EditorInfo.IME_ACTION_NEXT:
                    stringId = R.string.label_next_key;
                    break;
                case EditorInfo.IME_ACTION_SEND:
                    stringId = R.string.label_send_key;
                    break;
                case EditorInfo.IME_ACTION_SEARCH:
                    stringId = R.string.spoken_description_search;
                    break;
                case EditorInfo.IME_ACTION_PREVIOUS:
                    stringId = R.string.label_previous_key;
                    break;
                case EditorInfo.IME_ACTION_DONE:
                    stringId = R.string.label_done_key;
                    break;
                // Actions not listed, such as IME_ACTION_NONE or IME_ACTION_UNSPECIFIED, are
                // spoken as return.
                default:
                    stringId = R.string.spoken_description_return;
                    break;
            }
            description = context.getString(stringId);
        }
        return description;
    }

    private String getCharacterDescription(Context context, Keyboard keyboard, Key key,
                                           boolean avoidRecursiveDotReading) {
        final int code = key.getCode();
        // Character.isDefined is false for negative codes, so function keys never count as
        // announceable; a letter such as 97 is defined and not a control character.
        final boolean needsToAnnounceChar = Character.isDefined(code)
                && !Character.isISOControl(code);
        // With avoidRecursiveDotReading set, any announceable character, space (32) included, is
        // spoken as the dot description before the code table is consulted.
        if (avoidRecursiveDotReading && needsToAnnounceChar) {
            return context.getString(dotDescription);
        }
        final String description;
        // Lookup order is code table, then the character itself, then the label, then the unknown
        // string formatted with the code; e.g. -5 hits the table as delete, 97 gives "a", and an
        // unmapped negative code with an empty label gives the unknown string with that number.
        final int index = keyCodeDescriptions.indexOfKey(code);
        if (index >= 0) {
            description = context.getString(keyCodeDescriptions.get(code));
        } else if (needsToAnnounceChar) {
            description = Character.toString((char)code);
        } else if (!TextUtils.isEmpty(key.getLabel())) {
            description = key.getLabel();
        } else {
            description = context.getString(R.string.spoken_description_unknown, code);
        }
        return description;
    }
}
