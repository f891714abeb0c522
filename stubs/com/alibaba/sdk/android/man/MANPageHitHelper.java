// Stand-in for the Alibaba MAN analytics SDK (not served): accepts calls, sends nothing.
package com.alibaba.sdk.android.man;

import java.util.Map;

public class MANPageHitHelper {

    public void updatePageProperties(Map<String, String> properties) {
    }
}
