// Stand-in for MPAndroidChart (com.github.mikephil.charting): a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mMinWidth;

    public void setPosition(YAxisLabelPosition pos) { mPosition = pos; }

    public void setMinWidth(float minWidth) { mMinWidth = minWidth; }
}
