/*
 * Maps the data value of a response onto a YecToPlus and posts it on the default EventBus, posting
 * an empty YecToPlus when nothing was parsed.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.YecToPlus;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class YecToPlusCallback extends BaseCallback {

    @Override
    public void onResponse(Object response, int id) {
        deliver((YecToPlus) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public YecToPlus parseBody(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // An absent data key gives an empty string, which Gson turns into null.
        return new Gson().fromJson(json.optString("data"), YecToPlus.class);
    }


    public void deliver(YecToPlus plus, int id) {
        if (plus == null) {
            plus = new YecToPlus();
        }
        EventBus.getDefault().post(plus);
    }
}
