/*
 * Maps the data value of a response onto a YecOut and posts it on the default EventBus. An empty
 * YecOut is used when the parse yields null, so subscribers always receive an object.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.YecOut;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class YecOutCallback extends BaseCallback {

    @Override
    public void onResponse(Object response, int id) {
        deliver((YecOut) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public YecOut parseBody(Response response, int id) {
        super.parseNetworkResponse(response, id);

        // An absent data key becomes an empty string through optString, and Gson returns null for
        // it.
        return new Gson().fromJson(json.optString("data"), YecOut.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void deliver(YecOut out, int id) {
        if (out == null) {
            out = new YecOut();
        }
        EventBus.getDefault().post(out);
    }
}
