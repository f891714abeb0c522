/*
 * Decodes data straight into a SmartProductEvent and posts it on the default EventBus, or an empty
 * event when decoding yields null.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.eventbus.SmartProductEvent;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SmartProductCallback extends BaseCallback<SmartProductEvent> {
    @Override
    public SmartProductEvent parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // The event type itself is the Gson target, so its field names must mirror the keys inside
        // data.
        return new Gson().fromJson(json.optString("data"), SmartProductEvent.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onResponse(SmartProductEvent response, int id) {
        response = response == null ? new SmartProductEvent() : response;
        EventBus.getDefault().post(response);
    }

}
