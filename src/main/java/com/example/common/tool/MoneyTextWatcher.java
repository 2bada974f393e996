/*
 * Corrects an amount as it is typed, one rule per call, and hands only text that needs no change
 * to the callback.
 */
package com.example.common.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Keeps an amount field to digits with at most `decimals` places, then tells the caller. */
public class MoneyTextWatcher implements TextWatcher {
    public interface AfterTextChanged {
        void OnAfterTextChanged(Editable s);
    }

    private final EditText editText;
    private final int decimals;
    private final AfterTextChanged callback;

    public MoneyTextWatcher(EditText editText, int decimals, AfterTextChanged callback) {
        this.editText = editText;
        this.decimals = decimals;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot == 0) {
            // Each edit of s calls afterTextChanged again, so returning here lets that nested call
            // check the new text and run the callback; ".5" becomes "0.5".
            s.insert(0, "0");
            return;
        }
        if (dot > 0 && text.length() - dot - 1 > decimals) {
            // With decimals 2, "1.234" loses everything after "1.23".
            s.delete(dot + decimals + 1, text.length());
            return;
        }
        // A leading zero not followed by a dot is dropped: "05" becomes "5", while "0.5" stays.
        if (text.length() > 1 && text.startsWith("0") && text.charAt(1) != '.') {
            s.delete(0, 1);
            return;
        }
        if (callback != null) {
            callback.OnAfterTextChanged(s);
        }
    }
}
