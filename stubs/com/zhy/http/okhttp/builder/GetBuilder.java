// Stand-in for okhttputils' GetBuilder (not served): a GET whose params go into the URL query.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();

    /** Adds the entries (null map allowed; null keys skipped, null values sent empty). */
    public GetBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    @Override
    public RequestCall build() {
        HttpUrl.Builder ub = parsedUrl().newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null) {
                ub.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return new RequestCall(newRequest(ub.build()).get().build());
    }
}
