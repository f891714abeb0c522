/*
 * Immutable holder of a series' description, line style and points; the constructor replaces a
 * null style or a null points array, so the getters never return null for those two.
 */
package com.prilator.custom.chart;

/**
 * A named series of points, drawn in the order given.
 */
public class ChartSeries {

    private final String description;
    private final ChartSeriesStyle style;
    private final ChartPoint[] points;

    public ChartSeries(String description, ChartSeriesStyle style, ChartPoint[] points) {
        this.description = description;
        // A null style gets a fixed default colour and thickness 3, so drawLine can always read a
        // colour and stroke width.
        this.style = style == null ? new ChartSeriesStyle(0xFFFA6241, 3) : style;
        // Null points become an empty array, so ChartView's min/max loops see no points and
        // drawLine returns early.
        this.points = points == null ? new ChartPoint[0] : points;
    }

    public String getDescription() {
        return description;
    }

    public ChartSeriesStyle getStyle() {
        return style;
    }

    public ChartPoint[] getPoints() {
        return points;
    }
}
