// Stand-in for XCL-Charts' plot grid (not served; reached through LineChart's obfuscated getter): accepts the styling, draws no grid.
package org.xclcharts.renderer;

public class PlotGrid {

    /** Grid switch; ignored. */
    public void a() {
    }

    /** Grid line style; ignored. */
    public void a(XEnum.LineStyle style) {
    }
}
