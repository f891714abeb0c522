// Stand-in for the Alibaba MAN analytics SDK (not served): hands out empty error records.
package com.alibaba.sdk.android.man.network;

public class MANNetworkErrorCodeBuilder {

    private MANNetworkErrorCodeBuilder() {
    }

    public static MANNetworkErrorInfo buildIOException() {
        return new MANNetworkErrorInfo();
    }
}
