/*
 * Decodes data into a RefreshAmountModel and posts it on the default EventBus, or an empty model
 * when decoding yields null.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.RefreshAmountModel;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RefreshAmountCallback extends BaseCallback<RefreshAmountModel> {

    @Override
    public RefreshAmountModel parseNetworkResponse(Response response, int id) {
        // Cleared before the base parse, so the change is in effect during that call. It stays
        // cleared for any later calls on this instance.
        logErrors = false;
        super.parseNetworkResponse(response, id);
        return new Gson().fromJson(json.optString("data"), RefreshAmountModel.class);
    }

    @Override
    public void onResponse(RefreshAmountModel response, int id) {
        response = response == null ? new RefreshAmountModel() : response;
        EventBus.getDefault().post(response);
    }

}
