/*
 * Parses the whole data value of a response into a BankInfo and posts it on the default EventBus,
 * using an empty BankInfo when the parse gives null.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.BankInfo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BankInfoCallback extends BaseCallback {

    @Override
    public void onResponse(Object response, int id) {
        deliver((BankInfo) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public BankInfo parseBody(Response response, int id) {
        super.parseNetworkResponse(response, id);

        // The data value itself is mapped, not a key nested inside it. An absent data key gives an
        // empty string from optString, and Gson returns null for that.
        return new Gson().fromJson(json.optString("data"), BankInfo.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void deliver(BankInfo info, int id) {
        if (info == null) {
            info = new BankInfo();
        }
        EventBus.getDefault().post(info);
    }
}
