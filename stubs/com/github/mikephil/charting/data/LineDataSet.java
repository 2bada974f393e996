// Stand-in for MPAndroidChart (com.github.mikephil.charting): one line's entries and look (look kept, not drawn).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> mEntries;
    private final String mLabel;
    private Mode mMode = Mode.LINEAR;
    private int mColor, mCircleColor, mHighLightColor, mFillColor;
    private boolean mHighlightEnabled = true, mDrawFilled, mDrawCircleHole = true, mDrawCircles = true, mDrawValues = true;

    public LineDataSet(List<Entry> yVals, String label) {
        // Unlike MPAndroidChart, no y minimum or maximum is computed from the entries.
        mEntries = yVals == null ? new ArrayList<Entry>() : yVals;
        mLabel = label;
    }

    public List<Entry> getValues() { return mEntries; }

    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    public void setColor(int color) { mColor = color; }

    public void setCircleColor(int color) { mCircleColor = color; }

    public void setHighLightColor(int color) { mHighLightColor = color; }

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }

    public void setFillColor(int color) { mFillColor = color; }

    public void setMode(Mode mode) { mMode = mode; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
}
