/*
 * Decodes data into a SmartMatchDetailModel with Gson and posts it on the default EventBus.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.SmartMatchDetailModel;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SmartMatchDetailCallback extends BaseCallback<SmartMatchDetailModel> {

    @Override
    public SmartMatchDetailModel parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        return new Gson().fromJson(json.optString("data"), SmartMatchDetailModel.class);
    }

    @Override
    public void onResponse(SmartMatchDetailModel response, int id) {
        // An empty model replaces a null result, so subscribers to this type always receive one.
        response = response == null ? new SmartMatchDetailModel() : response;
        EventBus.getDefault().post(response);
    }

}
