/*
 * A vertical, centred LinearLayout that builds two TextViews in code and exposes them as public
 * fields, so callers set their text and style directly. The top line is 16 sp and dark; the bottom
 * line is 12 sp and grey.
 */
package com.example.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Two lines of text: a larger top line and a smaller grey bottom line. */
public class TwoTextview extends LinearLayout {
    public TextView tv_top;
    public TextView tv_bottom;

    public TwoTextview(Context context) {
        this(context, null);
    }

    public TwoTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tv_top = new TextView(context);
        tv_top.setTextSize(16);
        tv_top.setTextColor(0xFF333333);
        tv_bottom = new TextView(context);
        tv_bottom.setTextSize(12);
        tv_bottom.setTextColor(0xFF999999);
        addView(tv_top);
        addView(tv_bottom);
    }
}
