// Stand-in for okhttputils' RequestCall (not served): runs one built request asynchronously through OkHttp 3.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike okhttputils' RequestCall, this stub offers no cancel() and no synchronous execute().
 */
public class RequestCall {

    private final Request request;
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Milliseconds; 0 keeps the shared client's value. */
    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    /** Enqueues the request; a null callback is allowed (the answer is then dropped). */
    public <T> void execute(final Callback<T> callback) {
        // This is always 0 because these builders take no id; in okhttputils the callback gets the
        // id set with the builder's id().
        final int id = 0;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Call call = client().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(mainHandler, callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (callback == null) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        postError(mainHandler, callback, call,
                                new IOException("request failed, response code is " + response.code()), id);
                        return;
                    }
                    final T result;
                    try {
                        result = callback.parseNetworkResponse(response, id);
                    } catch (Exception e) {
                        postError(mainHandler, callback, call, e, id);
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private OkHttpClient client() {
        OkHttpClient shared = OkHttpUtils.getOkHttpClient();
        if (readTimeOut <= 0 && writeTimeOut <= 0 && connTimeOut <= 0) {
            return shared;
        }
        OkHttpClient.Builder b = shared.newBuilder();
        if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        return b.build();
    }

    private static void postError(Handler mainHandler, final Callback<?> callback, final Call call,
                                  final Exception e, final int id) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
