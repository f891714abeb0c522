// Stand-in for the Alibaba MAN analytics SDK (not served): accepts calls, sends nothing.
package com.alibaba.sdk.android.man;

public class MANAnalytics {

    private final MANTracker defaultTracker = new MANTracker();

    public MANTracker getDefaultTracker() {
        return defaultTracker;
    }

    public void userRegister(String userId) {
    }
}
