/*
 * Gives each grid cell left and right offsets derived from its column, so all columns end up the
 * same width, plus top or bottom offsets by row.
 */
package com.example.common.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Gaps of `spacing` px between grid cells; with includeEdge, `edgeSpacing` px around the outside. */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int edgeSpacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, includeEdge);
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, int edgeSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // The column is derived on the assumption that every item takes one span.
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spacing and edgeSpacing both 30 over 3 columns: left/right are 30/10,
            // 20/20 and 10/30. Outer edges get 30, inner gaps 10+20 = 30, and each cell loses 40
            // px.
            outRect.left = edgeSpacing + column * (spacing - 2 * edgeSpacing) / spanCount;
            outRect.right = spacing - edgeSpacing - (column + 1) * (spacing - 2 * edgeSpacing) / spanCount;
            outRect.top = position < spanCount ? edgeSpacing : 0;
            outRect.bottom = spacing;
        } else {
            // Example with spacing 30 over 3 columns: left/right are 0/20, 10/10 and 20/0. That
            // gives 30 px gaps, no outer edges and 20 px per cell.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
