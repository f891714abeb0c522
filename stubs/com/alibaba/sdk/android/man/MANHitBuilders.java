// Stand-in for the Alibaba MAN analytics SDK (not served): builders collect the hit's fields into a map, nothing is sent.
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

public class MANHitBuilders {

    public static class MANCustomHitBuilder {

        private final Map<String, String> fields = new HashMap<>();

        public MANCustomHitBuilder(String eventName) {
            fields.put("event", eventName);
        }

        public MANCustomHitBuilder setEventPage(String page) {
            fields.put("page", page);
            return this;
        }

        public MANCustomHitBuilder setProperty(String key, String value) {
            fields.put(key, value);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }
}
