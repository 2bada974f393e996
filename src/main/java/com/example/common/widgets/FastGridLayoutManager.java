package com.example.common.widgets;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A GridLayoutManager without predictive animations, so quick data swaps do not stall. */
public class FastGridLayoutManager extends GridLayoutManager {
    public FastGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
