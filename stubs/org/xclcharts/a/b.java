// Stand-in for XCL-Charts' obfuscated line data org.xclcharts.a.b (not served): one series of values with its line paint.
package org.xclcharts.a;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.renderer.PlotLabel;
import org.xclcharts.renderer.XEnum;

public class b {

    private final List<Double> values;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PlotLabel plotLabel = new PlotLabel();

    public b(String key, List<Double> values, int lineColor, int areaColor, int dotColor) {
        this.values = values != null ? new ArrayList<>(values) : new ArrayList<Double>();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
    }

    /** The line's paint. */
    public Paint n() {
        return linePaint;
    }

    /** The paint of the labels over the points. */
    public Paint m() {
        return dotLabelPaint;
    }

    /** Dot radius. */
    public void d(int radius) {
    }

    /** Dot style. */
    public void a(XEnum.DotStyle style) {
    }

    /** Shows the point labels. */
    public void b(boolean visible) {
    }

    /** Point label options. */
    public PlotLabel p() {
        return plotLabel;
    }

    List<Double> values() {
        return values;
    }
}
