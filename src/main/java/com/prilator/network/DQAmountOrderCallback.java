/*
 * Deserializes the whole data value into a DQAmountOrderModel and posts it on the EventBus,
 * posting an empty model when the result is null.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.DQAmountOrderModel;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DQAmountOrderCallback extends BaseCallback<DQAmountOrderModel> {

    @Override
    public DQAmountOrderModel parseNetworkResponse(Response response, int id) {
        return parseDQAmountOrder(response, id);
    }

    @Override
    public void onResponse(DQAmountOrderModel response, int id) {
        postDQAmountOrder(response, id);
    }

    public DQAmountOrderCallback() {
    }

    public DQAmountOrderModel parseDQAmountOrder(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // A missing data key gives "", which Gson maps to null, so postDQAmountOrder then
        // substitutes an empty model.
        return new Gson().fromJson(json.optString("data"), DQAmountOrderModel.class);
    }

    public void postDQAmountOrder(DQAmountOrderModel response, int id) {
        if (response == null) response = new DQAmountOrderModel();
        EventBus.getDefault().post(response);
    }
}
