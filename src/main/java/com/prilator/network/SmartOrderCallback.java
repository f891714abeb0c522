/*
 * Decodes data.detailModel into a SmartOrder, attaches data.noticeModel decoded as a NoticeModel,
 * and posts the order on the default EventBus.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.NoticeModel;
import com.prilator.model.SmartOrder;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SmartOrderCallback extends BaseCallback<SmartOrder> {

    @Override
    public SmartOrder parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        SmartOrder smartOrder = new Gson().fromJson(json.optJSONObject("data").optString("detailModel"), SmartOrder.class);
        // The notice is attached only when the order decoded; a missing detailModel leaves nothing
        // to attach it to.
        if (smartOrder != null) {
            smartOrder.setNoticeModel(new Gson().fromJson(json.optJSONObject("data").optString("noticeModel"), NoticeModel.class));
        }
        return smartOrder;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onResponse(SmartOrder response, int id) {
        // An empty SmartOrder with no notice is posted when no order was decoded.
        response = response == null ? new SmartOrder() : response;
        EventBus.getDefault().post(response);
    }

}
