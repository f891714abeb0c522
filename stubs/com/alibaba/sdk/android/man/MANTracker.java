// Stand-in for the Alibaba MAN analytics SDK (not served): accepts calls, sends nothing.
package com.alibaba.sdk.android.man;

import java.util.Map;

public class MANTracker {

    public void send(Map<String, String> hit) {
    }
}
