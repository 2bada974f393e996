/*
 * Input filter that rebuilds typed text without characters in the surrogate and other-symbol
 * categories.
 */
package com.example.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/** Drops emoji (surrogate pairs and symbol characters) from typed text. */
public class EmojiExcludeFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            // Each half of a surrogate pair has type SURROGATE, so both halves of a character
            // outside the basic plane are dropped.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                changed = true;
            } else {
                sb.append(c);
            }
        }
        // Returning null tells the framework to keep the source unchanged.
        return changed ? sb.toString() : null;
    }
}
