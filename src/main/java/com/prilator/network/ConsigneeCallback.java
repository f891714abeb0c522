/*
 * Reads data.ucModel into a Consignee and posts it on the EventBus, posting an empty Consignee
 * when parsing yields null so subscribers always receive an object.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.Consignee;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ConsigneeCallback extends BaseCallback<Consignee> {

    @Override
    public Consignee parseNetworkResponse(Response response, int id) {
        return parseConsignee(response, id);
    }

    @Override
    public void onResponse(Consignee response, int id) {
        postConsignee(response, id);
    }

    /**
     * The super call fills json; if it throws on an unexpected code, Gson is never reached.
     */
    public Consignee parseConsignee(Response response, int id) {
        super.parseNetworkResponse(response, id);
        JSONObject object = json.optJSONObject("data");
        // optString returns the nested object's JSON text for Gson; a missing key gives "", which
        // Gson maps to null.
        return new Gson().fromJson(object.optString("ucModel"), Consignee.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void postConsignee(Consignee response, int id) {
        if (response == null) response = new Consignee();
        EventBus.getDefault().post(response);
    }
}
