// Stand-in for MPAndroidChart (com.github.mikephil.charting): a highlighted point.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX, mY;

    public Highlight(float x, float y) { mX = x; mY = y; }
}
