/*
 * Gives a RecyclerView a vertical, non-reversed FullyGridLayoutManager with spanCount columns and
 * a GridSpacingItemDecoration whose spacing is converted from dp to pixels, so 8 dp becomes about
 * 16 px at density 2.
 */
package com.cy8.android.myapplication.comon.utils;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widgets.FullyGridLayoutManager;
import com.example.common.widgets.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;

public class GridSpacingUtil {
    /**
     * This overload also converts spaceE from dp and passes it to the decoration as a second
     * spacing value.
     */
    public static void setGridSpacManager(Context context, RecyclerView rv, int spanCount, int spacing, int spaceE) {
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(spanCount, ScreenUtils.dip2px(context, spacing), ScreenUtils.dip2px(context, spaceE), false);

        rv.setLayoutManager(fullyGridLayoutManager);
        // addItemDecoration appends, so calling either method twice on one RecyclerView stacks two
        // decorations and their offsets add up.
        rv.addItemDecoration(gridSpacingItemDecoration);
    }

    public static void setGridSpacManager(Context context, RecyclerView rv, int spanCount, int spacing) {
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(spanCount, ScreenUtils.dip2px(context, spacing), false);

        rv.setLayoutManager(fullyGridLayoutManager);
        rv.addItemDecoration(gridSpacingItemDecoration);
    }
}
