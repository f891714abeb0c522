/*
 * Maps the data value of a response onto a SmartRedeemModel and posts it on the default EventBus,
 * using an empty model when nothing was parsed.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.SmartRedeemModel;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SmartRedeemCallback extends BaseCallback {

    @Override
    public void onResponse(Object response, int id) {
        deliver((SmartRedeemModel) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public SmartRedeemModel parseBody(Response response, int id){
        super.parseNetworkResponse(response, id);
        // An absent data key gives an empty string, which Gson turns into null.
        return new Gson().fromJson(json.optString("data"), SmartRedeemModel.class);
    }

    public void deliver(SmartRedeemModel model, int id) {
        if (model == null) {
            model = new SmartRedeemModel();
        }
        EventBus.getDefault().post(model);
    }
}
