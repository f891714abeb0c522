// Stand-in for XCL-Charts' obfuscated axis-label formatter interface org.xclcharts.b.e (not served).
package org.xclcharts.b;

public interface e {

    String textFormatter(String value);
}
