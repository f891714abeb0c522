// Stand-in for the Alibaba MAN analytics SDK (not served): accepts extra error fields, keeps and sends nothing.
package com.alibaba.sdk.android.man.network;

public class MANNetworkErrorInfo {

    public MANNetworkErrorInfo withExtraInfo(String key, String value) {
        return this;
    }
}
