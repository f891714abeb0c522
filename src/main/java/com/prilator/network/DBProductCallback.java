/*
 * Builds a DBProductEvent from the data object's nowTime, secDesc, isLogin and model fields and
 * posts it on the EventBus, posting an empty event when the result is null.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.eventbus.DBProductEvent;
import com.prilator.model.DBProductModel;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DBProductCallback extends BaseCallback<DBProductEvent> {

    @Override
    public DBProductEvent parseNetworkResponse(Response response, int id) {
        return parseDBProduct(response, id);
    }

    @Override
    public void onResponse(DBProductEvent response, int id) {
        postDBProduct(response, id);
    }

    public DBProductCallback() {
    }

    public DBProductEvent parseDBProduct(Response response, int id) {
        super.parseNetworkResponse(response, id);
        DBProductEvent event = new DBProductEvent();
        // Without a data object the event is still returned and posted, with none of its fields
        // set.
        if (json.optJSONObject("data") != null) {
            event.setNowTime(json.optJSONObject("data").optString("nowTime"));
            event.setSecDesc(json.optJSONObject("data").optString("secDesc"));
            // isLogin is 0 when the key is absent.
            event.setIsLogin(json.optJSONObject("data").optInt("isLogin"));
            // optString yields the model object's JSON text, which Gson parses into the product.
            event.setProduct(new Gson().fromJson(json.optJSONObject("data").optString("model"), DBProductModel.class));
        }
        return event;
    }

    public void postDBProduct(DBProductEvent response, int id) {
        if (response == null) response = new DBProductEvent();
        EventBus.getDefault().post(response);
    }
}
