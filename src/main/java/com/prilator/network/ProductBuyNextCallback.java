/*
 * Maps the data value of a response onto a ProductBuyNextModel and posts it on the default
 * EventBus. deliver uses an empty model when the parse gives null, so subscribers always get an
 * instance.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.ProductBuyNextModel;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ProductBuyNextCallback extends BaseCallback {

    @Override
    public void onResponse(Object response, int id) {
        deliver((ProductBuyNextModel) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public ProductBuyNextModel parseBody(Response response, int id) {
        super.parseNetworkResponse(response, id);

        // optString turns a data object into JSON text for Gson. An absent data key becomes an
        // empty string and so a null result.
        return new Gson().fromJson(json.optString("data"), ProductBuyNextModel.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void deliver(ProductBuyNextModel model, int id) {
        if (model == null) {
            model = new ProductBuyNextModel();
        }
        EventBus.getDefault().post(model);
    }
}
