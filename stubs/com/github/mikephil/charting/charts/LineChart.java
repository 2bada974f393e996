// Stand-in for MPAndroidChart (com.github.mikephil.charting): a LineChart view that keeps its data, axes and settings and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A plain View that draws nothing and handles no touches, so the gesture listener and marker are
 * never used, whereas MPAndroidChart's LineChart renders its data and calls them.
 */
public class LineChart extends View {
    private LineData mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private OnChartGestureListener mGestureListener;
    private MarkerView mMarker;
    private Highlight[] mIndicesToHighlight;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor;
    private float mScaleX = 1f, mExtraLeftOffset;
    private boolean mTouchEnabled = true, mDragEnabled = true, mScaleEnabled = true, mDrawGridBackground;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the data, whereas MPAndroidChart also recomputes value ranges and offsets.
     */
    public void setData(LineData data) { mData = data; }

    public LineData getData() { return mData; }

    public Description getDescription() { return mDescription; }

    public void setDescription(Description desc) { mDescription = desc; }

    public Legend getLegend() { return mLegend; }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }

    public void setMarker(MarkerView marker) { mMarker = marker; }

    public void highlightValues(Highlight[] highs) { mIndicesToHighlight = highs; }

    /**
     * Keeps scaleX alone, whereas MPAndroidChart zooms the view port around (x, y).
     */
    public void zoom(float scaleX, float scaleY, float x, float y) { mScaleX = scaleX; }

    public void animateX(int durationMillis) { invalidate(); }

    public void setNoDataText(String text) { mNoDataText = text; }

    public void setNoDataTextColor(int color) { mNoDataTextColor = color; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    public void setExtraLeftOffset(float offset) { mExtraLeftOffset = offset; }
}
