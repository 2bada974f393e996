/*
 * Converts dp to pixels with the context's density; dp2PxInt rounds to nearest, so 10dp at density
 * 1.5 gives 15.
 */
package com.example.common.utils;

import android.content.Context;

public class ScreenUtils {
    public static float dp2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dp2PxInt(Context context, float dp) {
        return (int) (dp2Px(context, dp) + 0.5f);
    }
}
