// Stand-in for okhttputils' OkHttpRequestBuilder (not served): url and headers shared by the request builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * okhttputils' builders also offer id() and tag(); this stub has neither.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return self();
    }

    /** A null name or value is skipped; a later value for the same name replaces the earlier one. */
    public T addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
        return self();
    }

    public abstract RequestCall build();

    /** Starts an OkHttp request for the given address with the headers collected so far. */
    protected Request.Builder newRequest(HttpUrl address) {
        Headers.Builder hb = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            hb.addUnsafeNonAscii(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(address).headers(hb.build());
    }

    /** Parses the url, throwing IllegalArgumentException when it is missing or not http(s). */
    protected HttpUrl parsedUrl() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null");
        }
        return HttpUrl.get(url);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
