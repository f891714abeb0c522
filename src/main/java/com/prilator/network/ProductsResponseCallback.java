/*
 * Tags the reply's data object with the category given at construction in a ProductsResponseModel
 * and posts it on the default EventBus.
 */
package com.prilator.network;

import com.prilator.eventbus.ProductsResponseModel;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ProductsResponseCallback extends BaseCallback<ProductsResponseModel> {

    private String category;

    public ProductsResponseCallback(String category) {
        this.category = category;
    }

    @Override
    public ProductsResponseModel parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // data is handed over as an undecoded JSONObject. It is null when absent or not an object,
        // and the model receives that null.
        return new ProductsResponseModel(category, json.optJSONObject("data"));
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onResponse(ProductsResponseModel response, int id) {
        // There is no null swap here; the argument is posted as received.
        EventBus.getDefault().post(response);
    }
}
