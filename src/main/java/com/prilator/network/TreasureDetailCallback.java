/*
 * Maps the data value of a response onto a TreasureDetailModel and posts it on the default
 * EventBus. A null parse result is replaced by an empty model before posting.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.TreasureDetailModel;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TreasureDetailCallback extends BaseCallback{

    @Override
    public void onResponse(Object response, int id) {
        deliver((TreasureDetailModel) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }


    public TreasureDetailModel parseBody(Response response, int id){
        super.parseNetworkResponse(response, id);
        // The superclass parse runs first so that json can be read. An absent data key yields an
        // empty string, which Gson turns into null.
        return new Gson().fromJson(json.optString("data"), TreasureDetailModel.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void deliver(TreasureDetailModel model, int id) {
        if (model == null) {
            model = new TreasureDetailModel();
        }
        EventBus.getDefault().post(model);
    }

}
