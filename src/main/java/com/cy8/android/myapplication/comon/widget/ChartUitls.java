/*
 * Configures MPAndroidChart line charts for a price series. initChart sets the look once: no
 * legend or right axis, pan only with no pinch zoom, an x zoom sized to the day count, a marker
 * view and a "单位(CNY)" caption. notifyDataSetChanged is the entry point for new data. It builds
 * one "HH:mm" label per entry from the matching JiaoPriceBean date, installs a formatter that maps
 * each x position to its label, and then calls setChartData to draw a single filled cubic line.
 * Labels are looked up by rounded x value, so entry x values are expected to be the indices 0 to
 * n-1.
 */
package com.cy8.android.myapplication.comon.widget;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.base.core.ui.BaseCore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.JiaoPriceBean;
import com.example.common.utils.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.List;

public class ChartUitls {

    public static LineChart initChart(LineChart chart,int dayCount) {
        chart.setOnChartGestureListener(new OnChartGestureListener() {

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture
                    lastPerformedGesture) {


            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture
                    lastPerformedGesture) {

                //不显示高亮
                if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    chart.highlightValues(null);
                }

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float
                    velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

        //不显示数据描述
        chart.getDescription().setEnabled(false);

        //触摸交互
        chart.setTouchEnabled(true);

        //设置拖拽
        chart.setDragEnabled(true);

        // Resets the viewport to scale 1 before zooming, so calling initChart again on the same
        // chart does not compound the zoom. A dayCount of 30 gives an x zoom of about 4.29, which
        // shows roughly a seventh of the range at a time.
        Matrix mMatrix = new Matrix();
        mMatrix.postScale(1f, 1f);
        chart.getViewPortHandler().refresh(mMatrix, chart, false);
        chart.zoom(dayCount/7F, 1f, 0, 0);
        // The marker is built with the application context from BaseCore.app rather than an
        // activity context.
        MyMarkerView mv = new MyMarkerView(BaseCore.app, R.layout.custom_marker_view);

        // set the marker to the chart
        mv.setChartView(chart);
        chart.setMarker(mv);
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        // Scaling is off but dragging is on, so users can pan along the zoomed x axis but cannot
        // pinch-zoom.
        chart.setScaleEnabled(false);
        chart.getAxisRight().setEnabled(false);

        Legend mLegend = chart.getLegend();
        mLegend.setEnabled(false);
        chart.setExtraLeftOffset(-15f);
        /** X轴设置显示位置在底部 */
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);

        xAxis.setTextColor(Color.parseColor("#74777e"));

        xAxis.setTextSize(8f);
        xAxis.setGranularity(1f);
        xAxis.setDrawLabels(true);
        // Forces exactly 7 x labels. With granularity 1, labels fall on whole x values, which the
        // formatter maps to times.
        xAxis.setLabelCount(7, true);
        //强制绘制制定数量的label, 但是可能导致最后一个label 被截断
        xAxis.setGranularityEnabled(true);
        xAxis.setAxisLineWidth(1f);
        //不绘制网格线
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.parseColor("#FF223349"));
        xAxis.setYOffset(-12f);
        xAxis.setXOffset(30f);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(4, true);
        leftAxis.setGridColor(Color.parseColor("#FF223349"));
        leftAxis.setMinWidth(30f);
        leftAxis.setTextColor(Color.parseColor("#74777e"));
        leftAxis.setTextSize(8f);
        leftAxis.setYOffset(-3f);
        // The y axis always starts at 0, with 4 evenly spaced labels up to the data maximum.
        leftAxis.setAxisMinimum(0f);
        chart.animateX(500);

        // This new Description object replaces the one disabled above, so the unit caption is
        // drawn at (130, 30) even though descriptions were switched off earlier.
        Description description = new Description();
        description.setText("单位(CNY)");
        description.setTextSize(12f);
        description.setTextColor(Color.parseColor("#8997AE"));
        description.setTextAlign(Paint.Align.CENTER);
        description.setPosition(130f, 30f);
        chart.setDescription(description);
        return chart;
    }


    /**
     * Replaces whatever data the chart had with one dataset built from values. The highlight
     * colour is fully transparent, so a tap shows only the marker and no crosshair lines.
     * invalidate() redraws the chart right away.
     */
    public static void setChartData(LineChart chart, List<Entry> values) {

        //每个LineDataSet代表一条线
        LineDataSet dataSet = new LineDataSet(values, "");
        dataSet.setHighlightEnabled(true);
        dataSet.setColor(Color.parseColor("#FFF2B953"));
        dataSet.setCircleColor(Color.parseColor("#FFF2B953"));
        dataSet.setHighLightColor(Color.parseColor("#00000000"));
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(Color.parseColor("#182e51"));
        //设置形状
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        dataSet.setDrawCircleHole(true);
        dataSet.setDrawCircles(true);

        dataSet.setDrawValues(false);

        LineData mLineData = new LineData(dataSet);
        chart.setData(mLineData);
        chart.invalidate();

    }

    /**
     * Labels are built before the data is set, so the formatter already has them when the chart
     * first draws the new axis.
     */
    public static void notifyDataSetChanged(LineChart chart, List<Entry> values, List<JiaoPriceBean> lists) {
        String[] mValues = xValuesProcess(chart.getXAxis(), values, lists);

        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Rounds the axis position to an index. With 3 entries, 2.4 maps to the third
                // label, and 3 gives "" because it is past the last index.
                int dis = Math.round(value);
                if (Math.abs(dis) > values.size() - 1) {
                    return "";
                }
                return mValues[dis];
            }
        });
        setChartData(chart, values);
    }

    private static String[] xValuesProcess(XAxis xAxis, List<Entry> entries, List<JiaoPriceBean> lists) {
        String[] mValues = getWeekValus(xAxis, entries, lists);
        return mValues;

    }

    /**
     * Produces one label per entry by reformatting the date of the JiaoPriceBean at the same index
     * as "HH:mm". lists must hold at least as many items as entries.
     */
    private static String[] getWeekValus(XAxis xAxis, List<Entry> entries, List<JiaoPriceBean> lists) {
        String Day[];
        Day = new String[entries.size()];
        for (int i = 0; i <= entries.size() - 1; i++) {
            Day[i] = TimeUtils.string2String(lists.get(i).getDate(), "HH:mm");
        }
        return Day;
    }


}
