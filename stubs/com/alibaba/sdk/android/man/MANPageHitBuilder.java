// Stand-in for the Alibaba MAN analytics SDK (not served): collects the page hit's fields into a map, nothing is sent.
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

public class MANPageHitBuilder {

    private final Map<String, String> fields = new HashMap<>();

    public MANPageHitBuilder(String pageName) {
        fields.put("page", pageName);
    }

    public MANPageHitBuilder setReferPage(String referPage) {
        fields.put("referPage", referPage);
        return this;
    }

    public MANPageHitBuilder setProperty(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
