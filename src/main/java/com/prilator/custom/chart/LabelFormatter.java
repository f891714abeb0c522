/*
 * Hook that ChartView's label method calls for each generated axis value.
 */
package com.prilator.custom.chart;

/**
 * Turns an axis value into its label; returning null keeps the chart's own label.
 */
public interface LabelFormatter {

    /**
     * isValueX is true for generated horizontal labels and false for vertical ones.
     */
    String formatLabel(double value, boolean isValueX);
}
