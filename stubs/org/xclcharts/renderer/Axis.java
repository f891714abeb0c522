// Stand-in for an XCL-Charts axis (not served; the app reaches it only through LineChart's obfuscated getters): holds the range, drops the styling.
package org.xclcharts.renderer;

import android.graphics.Paint;

import org.xclcharts.b.e;

public class Axis {

    private final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double min;
    private double max;

    /** The paint of the tick labels. */
    public Paint f() {
        return tickLabelPaint;
    }

    /** Axis styling; ignored. */
    public void c(int margin) {
    }

    /** Axis styling; ignored. */
    public void b() {
    }

    /** Axis styling; ignored. */
    public void g() {
    }

    /** Axis maximum. */
    public void b(double max) {
        this.max = max;
    }

    /** Axis minimum. */
    public void a(double min) {
        this.min = min;
    }

    /** Axis step. */
    public void c(double step) {
    }

    /** Label formatter. */
    public void a(e formatter) {
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
