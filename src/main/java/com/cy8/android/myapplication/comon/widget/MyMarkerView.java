package com.cy8.android.myapplication.comon.widget;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/** The marker a price chart shows on a touched point, from the given layout. */
public class MyMarkerView extends MarkerView {
    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
