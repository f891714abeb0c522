/*
 * Concrete BaseGraphView that draws its series through drawLine using four local settings, and
 * fixes at construction how much room the y labels get and whether they show. Each setter stores
 * its value and invalidates, so changes appear at the next draw.
 */
package com.prilator.custom.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.prilator.custom.chart.ChartSeries;

/**
 * Line graph: the series is a line through its points, optionally with the area under it filled
 * ({@link #setDrawBackground(boolean)} with the colour of {@link #setBackgroundColor(int)}) and
 * its points marked ({@link #setDrawDataPoints(boolean)}, {@link #setDataPointsRadius(float)}).
 */
public class LineGraphView extends BaseGraphView {

    /**
     * Defaults: no fill, no dots, radius 10 px, and a fixed fill colour.
     */
    private boolean drawBackground;
    private int fillColor = 0x80FEE8E2;
    private boolean drawDataPoints;
    private float dataPointsRadius = 10;

    /**
     * @param verticalLabelsWidth the width kept left of the plot for the y labels, in pixels
     * @param showVerticalLabels  whether the y labels are drawn (the grid lines are drawn anyway)
     */
    public LineGraphView(Context context, String title, float verticalLabelsWidth, boolean showVerticalLabels) {
        super(context, title);
        // Rounded to whole pixels, e.g. 47.6 gives 48; zero or less makes getPlotArea measure the
        // labels instead.
        getGraphViewStyle().setVerticalLabelsWidth(Math.round(verticalLabelsWidth));
        // When false, getPlotArea keeps no space for the labels at all and ignores the width set
        // above, so the plot starts at the left padding.
        setVerticalLabelsShown(showVerticalLabels);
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
     * Zero or less draws no dots even when setDrawDataPoints is on; the radius also widens
     * drawLine's clip.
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
