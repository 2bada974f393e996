// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's description text.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

public class Description extends ComponentBase {
    private String text = "Description Label";
    private Paint.Align mTextAlign = Paint.Align.RIGHT;
    private float mX, mY;

    public void setText(String text) { this.text = text; }

    public String getText() { return text; }

    public void setTextAlign(Paint.Align align) { mTextAlign = align; }

    public void setPosition(float x, float y) { mX = x; mY = y; }
}
