/*
 * Immutable colour and stroke width of one series' line; drawLine sets both on the shared paint
 * before stroking the series path.
 */
package com.prilator.custom.chart;

/**
 * The line of a series: its colour and thickness in pixels.
 */
public class ChartSeriesStyle {

    private final int color;
    private final int thickness;

    public ChartSeriesStyle(int color, int thickness) {
        this.color = color;
        this.thickness = thickness;
    }

    public int getColor() {
        return color;
    }

    public int getThickness() {
        return thickness;
    }
}
