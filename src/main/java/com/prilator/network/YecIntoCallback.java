/*
 * Maps the data value of a response onto a YecInto and posts it on the default EventBus. An empty
 * YecInto is used when the parse yields null, so subscribers always get an object.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.YecInto;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class YecIntoCallback extends BaseCallback {

    @Override
    public void onResponse(Object response, int id) {
        deliver((YecInto) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public YecInto parseBody(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // Missing data becomes an empty string through optString, and Gson returns null for it.
        return new Gson().fromJson(json.optString("data"), YecInto.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void deliver(YecInto into, int id) {
        if (into == null) {
            into = new YecInto();
        }
        EventBus.getDefault().post(into);
    }
}
