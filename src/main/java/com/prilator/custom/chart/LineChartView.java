/*
 * Concrete ChartView whose drawSeries passes its four settings to drawLine for every series; each
 * setter stores its value and invalidates so the next draw uses it.
 */
package com.prilator.custom.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Line chart: each series is a line through its points. With {@link #setDrawBackground(boolean)}
 * the area under the line is filled with the colour of {@link #setBackgroundColor(int)} (that
 * colour is the fill's, not the view's background).
 */
public class LineChartView extends ChartView {

    /**
     * Defaults: no fill, no dots, radius 10 px, and a fixed fill colour.
     */
    private boolean drawBackground;
    private int fillColor = 0x80FEE8E2;
    private boolean drawDataPoints;
    private float dataPointsRadius = 10;

    public LineChartView(Context context, String title) {
        super(context, title);
    }

    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
        invalidate();
    }

    /**
     * This override stores only the fill colour and never calls View.setBackgroundColor, so the
     * view's own background is not changed by it.
     */
    @Override
    public void setBackgroundColor(int color) {
        fillColor = color;
        invalidate();
    }

    public void setDrawDataPoints(boolean drawDataPoints) {
        this.drawDataPoints = drawDataPoints;
        invalidate();
    }

    /**
     * Zero or less draws no dots even when they are enabled; the radius also widens drawLine's
     * clip.
     */
    public void setDataPointsRadius(float radius) {
        dataPointsRadius = radius;
        invalidate();
    }

    @Override
    protected void drawSeries(Canvas canvas, ChartSeries s, RectF area) {
        drawLine(canvas, s, area, drawBackground, fillColor, drawDataPoints, dataPointsRadius);
    }
}
