/*
 * Decodes data into a SmartAmountOrderModel with Gson and posts it on the default EventBus.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.SmartAmountOrderModel;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SmartAmountOrderCallback extends BaseCallback<SmartAmountOrderModel> {
    @Override
    public SmartAmountOrderModel parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        return new Gson().fromJson(json.optString("data"), SmartAmountOrderModel.class);
    }

    @Override
    public void onResponse(SmartAmountOrderModel response, int id) {
        // An empty model replaces a null result, so an event is always posted.
        response = response == null ? new SmartAmountOrderModel() : response;
        EventBus.getDefault().post(response);
    }

}
