/*
 * Immutable pair of doubles holding one point in data units; ChartView maps it to pixels with
 * toScreenX and toScreenY.
 */
package com.prilator.custom.chart;

/**
 * One point of a chart series.
 */
public class ChartPoint {

    private final double x;
    private final double y;

    public ChartPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
