/*
 * Maps data.detailBalance from a response into a CoinInfo and posts it on the default EventBus. A
 * null parse result is replaced by an empty CoinInfo, so subscribers always receive an instance.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.CoinInfo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CoinInfoCallback extends BaseCallback {

    @Override
    public void onResponse(Object response, int id) {
        deliver((CoinInfo) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }


    public CoinInfo parseBody(Response response, int id){
        super.parseNetworkResponse(response, id);
        // When detailBalance is missing, optString returns an empty string and Gson returns null
        // for it.
        return new Gson().fromJson(json.optJSONObject("data").optString("detailBalance"), CoinInfo.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void deliver(CoinInfo info, int id) {
        if (info == null) {
            info = new CoinInfo();
        }
        EventBus.getDefault().post(info);
    }
}
