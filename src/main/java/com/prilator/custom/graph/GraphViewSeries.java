/*
 * ChartSeries that takes only graph-package styles and points; a null style or points array gets
 * ChartSeries' defaults.
 */
package com.prilator.custom.graph;

import com.prilator.custom.chart.ChartSeries;

/**
 * A named series of graph points, drawn in the order given.
 */
public class GraphViewSeries extends ChartSeries {

    public GraphViewSeries(String description, GraphViewSeriesStyle style, GraphViewDataPoint[] points) {
        super(description, style, points);
    }
}
