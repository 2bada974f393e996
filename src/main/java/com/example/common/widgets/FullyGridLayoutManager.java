/*
 * A GridLayoutManager with a flag; setScrollEnabled(false) makes it refuse scrolling in both
 * directions.
 */
package com.example.common.widgets;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A GridLayoutManager whose scrolling can be turned off (for grids inside a scrolling page). */
public class FullyGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both the flag and the grid's own orientation must allow scrolling, so a vertical grid
        // still never reports horizontal scrolling.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
