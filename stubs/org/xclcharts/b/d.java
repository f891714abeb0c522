// Stand-in for XCL-Charts' obfuscated point-label formatter interface org.xclcharts.b.d (not served).
package org.xclcharts.b;

public interface d {

    String doubleFormatter(Double value);
}
