// Stand-in for MPAndroidChart (com.github.mikephil.charting): axis settings and the label formatter; kept, not drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    protected int mLabelCount = 6, mGridColor;
    protected float mGranularity = 1f, mAxisLineWidth = 1f, mAxisMinimum;
    protected boolean mDrawAxisLine = true, mDrawLabels = true, mGranularityEnabled, mDrawGridLines = true, mForceLabels;

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public void setGranularity(float granularity) { mGranularity = granularity; }

    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    /**
     * The count is stored unchecked, whereas MPAndroidChart clamps it to 2–25.
     */
    public void setLabelCount(int count, boolean force) { mLabelCount = count; mForceLabels = force; }

    public void setAxisLineWidth(float width) { mAxisLineWidth = width; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public void setGridColor(int color) { mGridColor = color; }

    public void setAxisMinimum(float min) { mAxisMinimum = min; }

    public void setValueFormatter(IAxisValueFormatter f) { mAxisValueFormatter = f; }

    /**
     * Gives null until a formatter is set, whereas MPAndroidChart then returns a default
     * formatter.
     */
    public IAxisValueFormatter getValueFormatter() { return mAxisValueFormatter; }
}
