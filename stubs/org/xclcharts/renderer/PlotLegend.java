// Stand-in for XCL-Charts' plot legend (not served; reached through LineChart's obfuscated getter): no legend is drawn.
package org.xclcharts.renderer;

public class PlotLegend {

    /** Legend switch; ignored (no legend is drawn). */
    public void b() {
    }
}
