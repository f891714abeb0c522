// Stand-in for okhttputils' Callback (not served): parseNetworkResponse runs on the network thread, onResponse/onError on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Unlike okhttputils' Callback, this one has no onBefore, onAfter or inProgress hooks.
 */
public abstract class Callback<T> {

    /** Called on the network thread for a 2xx answer only; whatever it throws goes to onError. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Called on the main thread on failure, a non-2xx answer, or an exception from parsing. */
    public abstract void onError(Call call, Exception e, int id);

    /** Called on the main thread with what parseNetworkResponse returned. */
    public abstract void onResponse(T response, int id);
}
