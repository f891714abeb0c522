// Stand-in for the Alibaba MAN analytics SDK (not served): accepts the timing calls, measures and sends nothing.
package com.alibaba.sdk.android.man.network;

import java.util.HashMap;
import java.util.Map;

public class MANNetworkPerformanceHitBuilder {

    private final Map<String, String> fields = new HashMap<>();

    public MANNetworkPerformanceHitBuilder(String host, String method) {
        fields.put("host", host);
        fields.put("method", method);
    }

    public void hitRequestStart() {
    }

    public void hitConnectFinished() {
    }

    public void hitRequestEndWithLoadBytes(long bytes) {
    }

    public void hitRequestEndWithError(MANNetworkErrorInfo errorInfo) {
    }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
