/*
 * Implements all three TextWatcher callbacks as empty methods, so a subclass overrides only the
 * one it needs.
 */
package com.example.common.utils;

import android.text.Editable;
import android.text.TextWatcher;

/** A TextWatcher doing nothing; subclasses override what they need. */
public class DefaultWacher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
