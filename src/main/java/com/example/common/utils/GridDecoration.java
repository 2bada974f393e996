/*
 * Gives each grid cell left, right, top and bottom offsets so that all column gaps are equal, with
 * or without outer gaps. spacing is turned from dp to pixels once, in the constructor.
 */
package com.example.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Equal gaps (spacing in dp) between the cells of a grid with spanCount columns. */
public class GridDecoration extends RecyclerView.ItemDecoration {
    private final boolean includeEdge;
    private final int spacing;
    private final int spanCount;

    public GridDecoration(boolean includeEdge, int spacing, int spanCount) {
        this.includeEdge = includeEdge;
        this.spacing = DensityUtil.dp2px(spacing);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position < 0) {
            return;
        }
        // Column comes from the adapter position, so every cell is taken to span one column.
        int column = position % spanCount;
        if (includeEdge) {
            // With spacing 30px and 3 columns, the lefts are 30, 20, 10 and the rights are 10, 20,
            // 30, so every inner gap and both edges are 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, the lefts are 0, 10, 20 and the rights are 20, 10, 0, so inner gaps
            // are 30 and the outer edges are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
