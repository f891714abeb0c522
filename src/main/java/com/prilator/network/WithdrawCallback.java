/*
 * Parses data.withdraw into a Withdraw, attaches the notice model from data.noticeModel, and posts
 * the result on the default EventBus. When the first parse gives null, an empty Withdraw is posted
 * instead.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.NoticeModel;
import com.prilator.model.Withdraw;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WithdrawCallback extends BaseCallback {

    @Override
    public void onResponse(Object response, int id) {
        deliver((Withdraw) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public Withdraw parseBody(Response response, int id) {
        super.parseNetworkResponse(response, id);
        Withdraw withdraw = new Gson().fromJson(json.optJSONObject("data").optString("withdraw"), Withdraw.class);
        // The notice is attached only to a parsed Withdraw, so the empty fallback in deliver has
        // none. A missing noticeModel key sets null.
        if (withdraw != null) {
            withdraw.setNoticeModel(new Gson().fromJson(json.optJSONObject("data").optString("noticeModel"), NoticeModel.class));
        }
        return withdraw;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void deliver(Withdraw withdraw, int id) {
        if (withdraw == null) {
            withdraw = new Withdraw();
        }
        EventBus.getDefault().post(withdraw);
    }
}
