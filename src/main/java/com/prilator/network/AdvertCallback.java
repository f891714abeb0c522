/*
 * Parses data.advert from a response into an Advert and posts it on the default EventBus, posting
 * an empty Advert when nothing was parsed.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.Advert;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AdvertCallback extends BaseCallback {

    @Override
    public void onResponse(Object response, int id) {
        deliver((Advert) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public Advert parseBody(Response response, int id){
        super.parseNetworkResponse(response, id);
        // A missing advert key gives an empty string, which Gson turns into null, and deliver then
        // replaces it.
        return new Gson().fromJson(json.optJSONObject("data").optString("advert"), Advert.class);
    }

    public void deliver(Advert advert, int id) {
        if (advert == null) {
            advert = new Advert();
        }
        EventBus.getDefault().post(advert);
    }
}
