// Stand-in for XCL-Charts' obfuscated line chart org.xclcharts.a.a (not served): a minimal renderer that draws each series as a plain polyline.
package org.xclcharts.a;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.b.d;
import org.xclcharts.renderer.Axis;
import org.xclcharts.renderer.PlotGrid;
import org.xclcharts.renderer.PlotLegend;
import org.xclcharts.renderer.XEnum;

public class a {

    private final Axis dataAxis = new Axis();
    private final Axis categoryAxis = new Axis();
    private final PlotGrid plotGrid = new PlotGrid();
    private final PlotLegend plotLegend = new PlotLegend();
    private final List<b> dataSource = new ArrayList<>();
    private int width;
    private int height;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    /** Chart size in pixels. */
    public void c(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Padding around the plot area. */
    public void a(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /** A display switch; ignored. */
    public void P() {
    }

    /** A display switch; ignored. */
    public void M() {
    }

    /** X axis category labels. */
    public void a(List<String> categories) {
    }

    /** The series to draw. */
    public void b(List<b> data) {
        dataSource.clear();
        if (data != null) {
            dataSource.addAll(data);
        }
    }

    /** Line style; ignored (lines are straight). */
    public void a(XEnum.CrurveLineStyle style) {
    }

    /** The X (category) axis. */
    public Axis g() {
        return categoryAxis;
    }

    /** The Y (data) axis. */
    public Axis f() {
        return dataAxis;
    }

    public PlotGrid A() {
        return plotGrid;
    }

    public PlotLegend y() {
        return plotLegend;
    }

    /** Point label formatter. */
    public void a(d formatter) {
    }

    /** A display switch; ignored. */
    public void s() {
    }

    /** Draws the series; returns false when there is no room to draw. */
    public boolean t(Canvas canvas) {
        float left = paddingLeft;
        float top = paddingTop;
        float plotWidth = width - paddingLeft - paddingRight;
        float plotHeight = height - paddingTop - paddingBottom;
        if (plotWidth <= 0 || plotHeight <= 0) {
            return false;
        }
        double min = dataAxis.getMin();
        double max = dataAxis.getMax();
        if (max <= min) {
            return false;
        }
        for (b series : dataSource) {
            List<Double> values = series.values();
            int n = values.size();
            float prevX = 0;
            float prevY = 0;
            for (int i = 0; i < n; i++) {
                Double v = values.get(i);
                float x = n == 1 ? left + plotWidth / 2f : left + plotWidth * i / (n - 1);
                float y = top + plotHeight - (float) (((v == null ? min : v) - min) / (max - min) * plotHeight);
                if (i > 0) {
                    canvas.drawLine(prevX, prevY, x, y, series.n());
                }
                prevX = x;
                prevY = y;
            }
        }
        return true;
    }
}
