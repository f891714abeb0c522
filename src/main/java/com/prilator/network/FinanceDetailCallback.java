/*
 * Deserializes the data value into a FinanceDetail and posts it on the EventBus, using an empty
 * FinanceDetail when the result is null.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.FinanceDetail;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FinanceDetailCallback extends BaseCallback<FinanceDetail> {

    @Override
    public FinanceDetail parseNetworkResponse(Response response, int id) {
        return parseFinanceDetail(response, id);
    }

    @Override
    public void onResponse(FinanceDetail response, int id) {
        postFinanceDetail(response, id);
    }

    public FinanceDetailCallback() {
    }

    public FinanceDetail parseFinanceDetail(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // An absent data key becomes "", and Gson maps that to null.
        return new Gson().fromJson(json.optString("data"), FinanceDetail.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void postFinanceDetail(FinanceDetail response, int id) {
        if (response == null) response = new FinanceDetail();
        EventBus.getDefault().post(response);
    }
}
