/*
 * ChartSeriesStyle subtype with no added state, required by GraphViewSeries' constructor as its
 * style argument.
 */
package com.prilator.custom.graph;

import com.prilator.custom.chart.ChartSeriesStyle;

/**
 * The line of a graph series: its colour and thickness in pixels.
 */
public class GraphViewSeriesStyle extends ChartSeriesStyle {

    public GraphViewSeriesStyle(int color, int thickness) {
        super(color, thickness);
    }
}
