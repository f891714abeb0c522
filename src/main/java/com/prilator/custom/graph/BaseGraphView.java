/*
 * ChartView base for single-series graphs: setSeries clears the list and then adds the new series,
 * so only the latest one is drawn, and passing null leaves the chart empty.
 */
package com.prilator.custom.graph;

import android.content.Context;

import com.prilator.custom.chart.ChartView;

/**
 * A graph of one series (the current-rate screen's yield curve): grid, labels and scaling as in
 * {@link ChartView}; {@link #setSeries(GraphViewSeries)} replaces the series drawn.
 */
public abstract class BaseGraphView extends ChartView {

    public BaseGraphView(Context context, String title) {
        super(context, title);
    }

    public void setSeries(GraphViewSeries series) {
        removeAllSeries();
        addSeries(series);
    }
}
