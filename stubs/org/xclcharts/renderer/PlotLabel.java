// Stand-in for XCL-Charts' point label options (not served; reached through LineData's obfuscated getter): accepts the styling, draws no labels.
package org.xclcharts.renderer;

import android.graphics.Paint;

public class PlotLabel {

    private final LabelBox box = new LabelBox();

    /** Label styling; ignored. */
    public void c(float radius) {
    }

    /** Label box style. */
    public void a(XEnum.LabelBoxStyle style) {
    }

    /** The label box. */
    public LabelBox a() {
        return box;
    }

    /** Label styling; ignored. */
    public void b(float offset) {
    }

    /** Label styling; ignored. */
    public void a(float ratio) {
    }

    public static class LabelBox {

        private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /** Box styling; ignored. */
        public void b(int radius) {
        }

        /** The box's background paint. */
        public Paint f() {
            return backgroundPaint;
        }
    }
}
