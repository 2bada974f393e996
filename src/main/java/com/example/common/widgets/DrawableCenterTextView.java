/*
 * When a left drawable is set, shifts the whole drawing right so the icon, its padding and the
 * text sit together in the middle. Otherwise it draws as a plain AppCompatTextView.
 */
package com.example.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose left drawable and text are centred together. */
public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float content = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // Example: width 300, content 100 and left padding 20 give a shift of (300-100)/2-20 =
            // 80. Content wider than the view gives no shift rather than a negative one.
            canvas.translate(Math.max(0, (getWidth() - content) / 2 - getPaddingLeft()), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
