/*
 * Lets LinkMovementMethod run taps on clickable spans, then clears the selection that marks the
 * pressed span once the finger lifts.
 */
package com.example.common.tool;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/** Runs clickable spans on tap without leaving them highlighted. */
public class LinkMovementClickMethod extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = super.onTouchEvent(widget, buffer, event);
        // Only on ACTION_UP, after super has run the click, so the span still gets its tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Selection.removeSelection(buffer);
        }
        return handled;
    }
}
