/*
 * Decodes data into a Recommend and posts it on the default EventBus, stamped with the loadAll
 * flag given at construction.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.Recommend;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RecommendCallback extends BaseCallback<Recommend> {

    private boolean loadAll;

    public RecommendCallback(boolean loadAll) {
        this.loadAll = loadAll;
    }

    @Override
    public Recommend parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        return new Gson().fromJson(json.optString("data"), Recommend.class);
    }

    @Override
    public void onResponse(Recommend response, int id) {
        response = response == null ? new Recommend() : response;
        // Set after the null swap, so even the empty placeholder carries the caller's flag.
        response.setLoadAll(loadAll);
        EventBus.getDefault().post(response);
    }

}
