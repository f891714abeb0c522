/*
 * Decodes the reply's data member into whatever class was passed to the constructor and posts that
 * object on the default EventBus.
 */
package com.prilator.network;

import com.google.gson.Gson;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GenericCallback<T> extends BaseCallback<T> {

    /**
     * Gson target type; it must match T.
     */
    private Class<T> clazz;

    public GenericCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        return new Gson().fromJson(json.optString("data"), clazz);
    }

    @Override
    public void onResponse(T response, int id) {
        // A null result posts nothing, so subscribers get no event when data cannot be decoded.
        if (response != null) {
            EventBus.getDefault().post(response);
        }
    }
}
