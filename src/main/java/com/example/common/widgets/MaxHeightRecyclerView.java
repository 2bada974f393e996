/*
 * Measures with an AT_MOST height of 60% of the display, e.g. 1200 px on a 2000 px-high display.
 * The parent's own height spec is replaced, not combined.
 */
package com.example.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView no taller than 60% of the screen (it scrolls beyond that). */
public class MaxHeightRecyclerView extends RecyclerView {
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int max = getResources().getDisplayMetrics().heightPixels * 6 / 10;
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST));
    }
}
