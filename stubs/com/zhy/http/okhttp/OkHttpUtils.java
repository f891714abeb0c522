// Stand-in for okhttputils (com.zhy.http.okhttp, not served): a small working replacement that hands requests on to OkHttp 3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient client;

    private OkHttpUtils() {
    }

    /** The one client every request shares (a request with its own timeouts derives from it). */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            // This is always a default client, because okhttputils' initClient for installing a
            // configured one is absent here.
            client = new OkHttpClient();
        }
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
