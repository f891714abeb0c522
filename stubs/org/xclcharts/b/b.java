// Stand-in for XCL-Charts' obfuscated density helper org.xclcharts.b.b (not served): dp to pixels.
package org.xclcharts.b;

import android.content.Context;

public class b {

    private b() {
    }

    /** dp to whole pixels for the context's screen density. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
