/*
 * Draws one red smoothed line with a point per data entry, x labels 1 to n and a y range rounded
 * up past the largest value. setData parses the entries into days and point_y and computes top.
 * generateInitialLineData then builds the chart data and a fixed viewport and starts the build-up
 * animation.
 */
package com.lannetia.shengxinhui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.u2351963737.vky.R;
import com.lannetia.shengxinhui.model.ShowYiListModel;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

public class MyLineChart extends LinearLayout {

    Context mContext;
    LineChartView chartTop;
    public String[] days;
    /**
     * Parallel with days: point_y[i] is the y value drawn above label days[i], and each setData
     * call rebuilds both.
     */
    public float[] point_y;
    private LineChartData lineData;

    /**
     * Upper bound of the y viewport; stays 10 until setData computes it.
     */
    int top = 10;

    public MyLineChart(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_line_chart, this, true);

        chartTop = findViewById(R.id.chart_top);
        chartTop.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {

            }

            @Override
            public void onValueDeselected() {

            }
        });
    }

    public void setData(List<ShowYiListModel.Data> dataList) {
        chartTop.setVisibility(VISIBLE);

        days = new String[dataList.size()];
        point_y = new float[dataList.size()];
        // max starts at 0, so when all values are zero or negative the computed top is 10.
        float max = 0;
        for (int i = 0; i < dataList.size(); i++) {
            float value = Float.valueOf(dataList.get(i).getSy());
            days[i] = i + 1 + "";
            point_y[i] = value;
            if (value > max) {
                max = value;

            }
        }

        // Takes the next multiple of ten strictly above the max, using integer division. For
        // example, 37.2 gives ceil 38, 38/10 = 3, top 40, and an exact 40 gives 50, leaving
        // headroom.
        top = ((int) Math.ceil(max) / 10 + 1) * 10;
        generateInitialLineData();
    }

    private void generateInitialLineData() {
        List<AxisValue> axisValues = new ArrayList<>();
        List<PointValue> values = new ArrayList<>();
        for (int i = 0; i < days.length; i++) {
            values.add(new PointValue(i, point_y[i]));
            axisValues.add(new AxisValue(i).setLabel(days[i]));
        }
        Line line = new Line(values);
        line.setColor(ChartUtils.COLOR_RED).setCubic(true);
        line.setPointRadius(1);

        List<Line> tmpLines = new ArrayList<>();
        tmpLines.add(line);
        lineData = new LineChartData(tmpLines);
        lineData.setAxisXBottom(new Axis(axisValues).setHasLines(true));

        lineData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(3));

        chartTop.setLineChartData(lineData);

        // For build-up animation you have to disable viewport recalculation.
        chartTop.setViewportCalculationEnabled(false);

        // And set initial max viewport and current viewport- remember to set viewports after data.
        Viewport v = new Viewport(0, top, days.length - 1, 0);
        // The viewport spans x from 0 to the last point index and y from 0 to top. Setting both
        // the maximum and current viewport to it, with zoom off, keeps the whole line in view.
        chartTop.setMaximumViewport(v);
        chartTop.setCurrentViewport(v);
        chartTop.setZoomEnabled(false);
        chartTop.setZoomType(ZoomType.HORIZONTAL);
        chartTop.startDataAnimation(300);
    }

    /**
     * Retargets every point to a random y in [0, range), keeping its x, then animates to it; with
     * range 40 each point moves somewhere below 40. Any running animation is cancelled before the
     * targets change.
     */
    private void generateLineData(float range) {
        chartTop.cancelDataAnimation();

        // Modify data targets
        Line line = lineData.getLines().get(0);// Only one line is ever added.
        for (PointValue value : line.getValues()) {
            // Change target only for Y value.
            value.setTarget(value.getX(), (float) Math.random() * range);
        }

        // Start new data animation with 300ms duration;
        chartTop.startDataAnimation(300);
    }
}
