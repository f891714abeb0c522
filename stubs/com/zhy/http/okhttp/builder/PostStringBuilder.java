// Stand-in for okhttputils' PostStringBuilder (not served): a POST whose body is one string (text/plain, UTF-8).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    /**
     * The body is always text/plain UTF-8, because okhttputils' mediaType() setter for choosing
     * another type is absent here.
     */
    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = RequestBody.create(TEXT_PLAIN, content == null ? "" : content);
        return new RequestCall(newRequest(parsedUrl()).post(body).build());
    }
}
