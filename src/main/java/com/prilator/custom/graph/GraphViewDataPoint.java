/*
 * ChartPoint subtype with no added state; GraphViewSeries accepts only arrays of this type.
 */
package com.prilator.custom.graph;

import com.prilator.custom.chart.ChartPoint;

/**
 * One point of a graph series.
 */
public class GraphViewDataPoint extends ChartPoint {

    public GraphViewDataPoint(double x, double y) {
        super(x, y);
    }
}
