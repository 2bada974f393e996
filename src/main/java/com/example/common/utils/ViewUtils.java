package com.example.common.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    public static void setMargin(View v, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            v.setLayoutParams(lp);
        }
    }

    /** Whether any part of v is on screen (scrollY is the scroll position reported by the listener). */
    public static boolean getLocalVisibleRect(Context context, View v, int scrollY) {
        Rect rect = new Rect();
        return v.getLocalVisibleRect(rect);
    }
}
