// Stand-in for XCL-Charts' XEnum (not served): the style constants the app's charts pick.
package org.xclcharts.renderer;

/**
 * Each enum here holds only the one constant the app picks, whereas XCL-Charts' XEnum offers
 * several styles in each.
 */
public class XEnum {

    public enum DotStyle {
        RING
    }

    public enum LabelBoxStyle {
        CAPROUNDRECT
    }

    public enum CrurveLineStyle {
        BEZIERCURVE
    }

    public enum LineStyle {
        SOLID
    }
}
